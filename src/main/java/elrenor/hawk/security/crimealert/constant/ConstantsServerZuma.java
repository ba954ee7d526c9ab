/*
 * Holds the request keys, service names, response keys and server address used to talk to the web
 * service. It also holds a set of mutable static fields that screens read and write as shared
 * app-wide state. The constants are final and never change. The non-final fields start at the
 * defaults below and change only when other code assigns them.
 */
package elrenor.hawk.security.crimealert.constant;

/**
 * This class contains the paths for every service which is available to get or post data.
 * 
 */
public class ConstantsServerZuma 
{
	public static final String WEB_SERVER_PARAMETER_KEY = "query_string";

	public static final String SERVICE_NAME_KEY = "service";
	public static final String SERVICE_NAME_VALUE_CRIME_TYPES = "get_complaint_types";
	public static final String SERVICE_NAME_VALUE_POST_CRIME_MESSAGE = "add_new_crime";
	public static final String SERVICE_NAME_VALUE_CRIME_LIST = "get_complaint_types";
	public static final String SERVICE_NAME_VALUE_STATES = "get_state";

	public static final String RESPONSE_KEY_STATUS = "status";
	public static final String RESPONSE_VALUE_SUCCESS = "Success";
	public static final String RESPONSE_VALUE_DATA = "Data";
	public static final String RESPONSE_KEY_SID = "sid";
	public static final String RESPONSE_KEY_MESSAGE = "Message";
	public static final String SERVICE_NAME_VALUE_REGISTRATION = "new_user";

	public static final String BASE_URL = "https://service.incidentapp.example";
	/**
	 * Built once at class load by appending the upload path to BASE_URL; its Task value matches
	 * SERVICE_NAME_VALUE_POST_CRIME_MESSAGE.
	 */
	public static final String Base_upload = BASE_URL+"/deviceapp/index.php?Task=add_new_crime";

	// Added for Emergency Contacts
	public static final String SERVICE_NAME_VALUE_EMERGENCY_CONTACTS = "state_help";

	// ADDED FOR PHONE NUMBER
	public static final String SERVICE_NAME_VALUE_PHONE_NO = "get_state_phone";

	/**
	 *  SIM Info SERVICES
	 */
	public static final String SERVICE_NAME_VALUE_POST_SIM_INFO = "add_sim_info";

	// Caller ID
	/**
	 *  Add Caller Info
	 */
	public static final String SERVICE_NAME_VALUE_POST_CALLER_INFO = "add_caller_info";

	/**
	 * Unlike the constants above, these are plain mutable statics shared by every reader and
	 * writer in the process, and they start again from these defaults whenever the process
	 * restarts.
	 */
	public static String latitudevalue = "";
	public static String longitudevalue = "";
	public static final String checkopenmenuornot = "";

	public static int is_replays = 0;

	public static boolean flag_report_share = false;

	public static boolean flag_findme_click = false;

	public static boolean flag_check_sharddata = false;

	public static boolean flag_main_menu = false;

	public static boolean flag_frnd_icon_from_mainmenu = false;

	public static boolean flag_frnd_grp = false;

	public static String clickedNumberonemergencyscreen = "";
	
	public static String laststateselectName = ""; 
	public static int laststateselectposition = 0; 

}
