package elrenor.hawk.security.crimealert.model;

/**
 * Model::Emergency contact, the element type of SharedDataModel's emergency contacts list. No
 * member of it is used.
 */
public class EmergencyContactsDataModel {

}
