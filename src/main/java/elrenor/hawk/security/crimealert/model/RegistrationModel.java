/*
 * Serializable value holder for one registration record: every field is a String with a default,
 * exposed through a getter and setter pair that stores exactly what it is given, null included,
 * with no checks or conversion.
 */
package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

public class RegistrationModel implements Serializable{
	/**
	 * Text fields start as empty strings, so a getter returns "" rather than null until a setter
	 * replaces the value.
	 */
	private String R_ID="",TASK="",REQ="";
	private String FNAME="",LNAME="";
	/**
	 * The location IDs default to "0" instead of "", so an untouched record reports ID 0 for
	 * state, city and country; code that tests for an unset ID must compare against "0", not
	 * against an empty string.
	 */
	private String STATE_ID="0",CITY_ID="0",COUNTRY_ID="0";
	/**
	 * MIN and MAX are held as text; nothing here checks that MIN is not greater than MAX or that
	 * either parses as a number.
	 */
	private String MIN="",MAX="";
	private String GENDER="",MARRIED="",CHILDREN="";
	private String INTERESTED="",INDUSTRY="";
	private String DEVICE_ID="",DEVICE_TYPE="";
	/**
	 * Like the other location IDs, LGA_ID starts as "0".
	 */
	private String LGA_ID="0";
	private String CELL_NUMBER="";
	private String EMEI="";


	
	public String getR_ID() {
		return R_ID;
	}
	public void setR_ID(String r_ID) {
		R_ID = r_ID;
	}
	public String getTASK() {
		return TASK;
	}
	public void setTASK(String tASK) {
		TASK = tASK;
	}
	public String getREQ() {
		return REQ;
	}
	public void setREQ(String rEQ) {
		REQ = rEQ;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		FNAME = fNAME;
	}
	public String getLNAME() {
		return LNAME;
	}
	public void setLNAME(String lNAME) {
		LNAME = lNAME;
	}
	public String getSTATE_ID() {
		return STATE_ID;
	}
	public void setSTATE_ID(String sTATE_ID) {
		STATE_ID = sTATE_ID;
	}
	public String getCITY_ID() {
		return CITY_ID;
	}
	public void setCITY_ID(String cITY_ID) {
		CITY_ID = cITY_ID;
	}
	public String getCOUNTRY_ID() {
		return COUNTRY_ID;
	}
	public void setCOUNTRY_ID(String cOUNTRY_ID) {
		COUNTRY_ID = cOUNTRY_ID;
	}
	public String getMIN() {
		return MIN;
	}
	public void setMIN(String mIN) {
		MIN = mIN;
	}
	public String getMAX() {
		return MAX;
	}
	public void setMAX(String mAX) {
		MAX = mAX;
	}
	public String getGENDER() {
		return GENDER;
	}
	public void setGENDER(String gENDER) {
		GENDER = gENDER;
	}
	public String getMARRIED() {
		return MARRIED;
	}
	public void setMARRIED(String mARRIED) {
		MARRIED = mARRIED;
	}
	public String getCHILDREN() {
		return CHILDREN;
	}
	public void setCHILDREN(String cHILDREN) {
		CHILDREN = cHILDREN;
	}
	public String getINTERESTED() {
		return INTERESTED;
	}
	public void setINTERESTED(String iNTERESTED) {
		INTERESTED = iNTERESTED;
	}
	public String getINDUSTRY() {
		return INDUSTRY;
	}
	public void setINDUSTRY(String iNDUSTRY) {
		INDUSTRY = iNDUSTRY;
	}
	public String getDEVICE_ID() {
		return DEVICE_ID;
	}
	public void setDEVICE_ID(String dEVICE_ID) {
		DEVICE_ID = dEVICE_ID;
	}
	public String getDEVICE_TYPE() {
		return DEVICE_TYPE;
	}
	public void setDEVICE_TYPE(String dEVICE_TYPE) {
		DEVICE_TYPE = dEVICE_TYPE;
	}
	public String getLGA_ID() {
		return LGA_ID;
	}
	public void setLGA_ID(String lGA_ID) {
		LGA_ID = lGA_ID;
	}
	public String getCELL_NUMBER() {
		return CELL_NUMBER;
	}
	public void setCELL_NUMBER(String cELL_NUMBER) {
		CELL_NUMBER = cELL_NUMBER;
	}
	public String getEMEI() {
		return EMEI;
	}
	public void setEMEI(String eMEI) {
		EMEI = eMEI;
	}
	
	
}
