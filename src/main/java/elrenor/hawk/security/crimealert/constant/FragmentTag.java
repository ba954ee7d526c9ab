/*
 * The names of these constants serve as fragment tags when screens are swapped.
 */
package elrenor.hawk.security.crimealert.constant;

public enum FragmentTag 
{
	LOGIN, STATE_LIST, REPORT_OPTION, EMERGENCY_CONTACTS, CRIME_TYPES, CRIME_MESSAGE, CRIME_SELECTION, CRIME_PHONE_FOR_CALL
}
