/*
 * Serializable record for one notification row. It holds ids, the message type and data, upload
 * data, a date, several MW_ descriptive fields, a viewed marker and a local check value. Every
 * field is a String with a matching getter and setter and no parsing or validation, so any
 * conversion is left to the code that fills or reads it.
 */
package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Notification list model
 * 
 */
@SuppressWarnings("serial")
public class Notification_List_Model implements Serializable {
	
	/**
	 * Only check has a default ("0"); every other field starts as null until its setter runs.
	 */
	private String check="0", NOTIFICATION_ID, NOTIF_USER_ID, MESSAGE_TYPE, MESSAGE_TYPE_ID, MESSAGE_DATA, UPLOAD_DATA, EST_USER_ID, DATE_ADDED, MW_AGE, MW_WEIGHT, MW_HEIGHT, MW_HAIR, MW_SKIN, VIEWED;

	
	
	/**
	 * check can be read without a null check even before setCheck is called, because of its "0"
	 * default.
	 */
	public String getCheck() {
		return check;
	}
	public void setCheck(String check) {
		this.check = check;
	}
	public String getNOTIFICATION_ID() {
		return NOTIFICATION_ID;
	}
	public void setNOTIFICATION_ID(String nOTIFICATION_ID) {
		NOTIFICATION_ID = nOTIFICATION_ID;
	}
	public String getNOTIF_USER_ID() {
		return NOTIF_USER_ID;
	}
	public void setNOTIF_USER_ID(String nOTIF_USER_ID) {
		NOTIF_USER_ID = nOTIF_USER_ID;
	}
	public String getMESSAGE_TYPE() {
		return MESSAGE_TYPE;
	}
	public void setMESSAGE_TYPE(String mESSAGE_TYPE) {
		MESSAGE_TYPE = mESSAGE_TYPE;
	}
	public String getMESSAGE_TYPE_ID() {
		return MESSAGE_TYPE_ID;
	}
	public void setMESSAGE_TYPE_ID(String mESSAGE_TYPE_ID) {
		MESSAGE_TYPE_ID = mESSAGE_TYPE_ID;
	}
	public String getMESSAGE_DATA() {
		return MESSAGE_DATA;
	}
	public void setMESSAGE_DATA(String mESSAGE_DATA) {
		MESSAGE_DATA = mESSAGE_DATA;
	}
	public String getUPLOAD_DATA() {
		return UPLOAD_DATA;
	}
	public void setUPLOAD_DATA(String uPLOAD_DATA) {
		UPLOAD_DATA = uPLOAD_DATA;
	}
	public String getEST_USER_ID() {
		return EST_USER_ID;
	}
	public void setEST_USER_ID(String eST_USER_ID) {
		EST_USER_ID = eST_USER_ID;
	}
	/**
	 * The date is kept as text, so comparing two values with String.compareTo orders them by
	 * characters, not by time.
	 */
	public String getDATE_ADDED() {
		return DATE_ADDED;
	}
	public void setDATE_ADDED(String dATE_ADDED) {
		DATE_ADDED = dATE_ADDED;
	}
	/**
	 * The MW_ values for age, weight, height, hair and skin are free text; no units or ranges are
	 * enforced here.
	 */
	public String getMW_AGE() {
		return MW_AGE;
	}
	public void setMW_AGE(String mW_AGE) {
		MW_AGE = mW_AGE;
	}
	public String getMW_WEIGHT() {
		return MW_WEIGHT;
	}
	public void setMW_WEIGHT(String mW_WEIGHT) {
		MW_WEIGHT = mW_WEIGHT;
	}
	public String getMW_HEIGHT() {
		return MW_HEIGHT;
	}
	public void setMW_HEIGHT(String mW_HEIGHT) {
		MW_HEIGHT = mW_HEIGHT;
	}
	public String getMW_HAIR() {
		return MW_HAIR;
	}
	public void setMW_HAIR(String mW_HAIR) {
		MW_HAIR = mW_HAIR;
	}
	public String getMW_SKIN() {
		return MW_SKIN;
	}
	public void setMW_SKIN(String mW_SKIN) {
		MW_SKIN = mW_SKIN;
	}
	/**
	 * VIEWED and check are separate fields, and setting one never changes the other.
	 */
	public String getVIEWED() {
		return VIEWED;
	}
	public void setVIEWED(String vIEWED) {
		VIEWED = vIEWED;
	}

	
	
}
