/*
 * Serializable holder for one report about to be saved: it carries text, identity, coordinates and
 * three media file references as Strings, each with a getter and setter that store the value
 * unchanged. It has every field of SavingReportServiceModel plus service, imagefile, videofile and
 * audiofile.
 */
package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

public class SavingReportAccidentsModel implements Serializable{
	/**
	 * Every field starts as "", so an unset value reads back as an empty string, never null,
	 * unless a setter is passed null.
	 */
	private String report_id = "";
	private String service = "";
	private String ampc_number = "";
	private String ekedp_sub_type = "";
	private String sname = "";
	private String description = "";
	private String uid = "";
	private String type = "";
	/**
	 * Longitude and latitude are kept as text with no parsing or range check, so a value such as
	 * "3.38" is passed on exactly as set.
	 */
	private String longitude = "";
	private String latitude = "";
	private String sentto = "";
	private String usertype = "";
	/**
	 * The media fields hold file references as Strings; a report with no image, video or audio
	 * carries "" in them by default.
	 */
	private String imagefile = "";
	private String videofile = "";
	private String audiofile = "";
	private String dashtype = "";
	private String reportable = "";

	public String getReport_id() {
		return report_id;
	}

	public void setReport_id(final String report_id) {
		this.report_id = report_id;
	}

	public String getService() {
		return service;
	}

	public void setService(final String service) {
		this.service = service;
	}

	/**
	 * Accessor names are camel-cased while the fields are not: getAmpcNumber reads ampc_number and
	 * getSName reads sname, but report_id keeps getReport_id.
	 */
	public String getAmpcNumber() {
		return ampc_number;
	}

	public void setAmpcNumber(final String ampc_number) {
		this.ampc_number = ampc_number;
	}

	public String getEkedpSubType() {
		return ekedp_sub_type;
	}

	public void setEkedpSubType(final String ekedp_sub_type) {
		this.ekedp_sub_type = ekedp_sub_type;
	}

	public String getSName() {
		return sname;
	}

	public void setSName(final String sname) {
		this.sname = sname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(final String uid) {
		this.uid = uid;
	}

	public String getType() {
		return type;
	}

	public void setType(final String type) {
		this.type = type;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public String getSentTo() {
		return sentto;
	}

	public void setSentTo(final String sentto) {
		this.sentto = sentto;
	}

	public String getUserType() {
		return usertype;
	}

	public void setUserType(final String usertype) {
		this.usertype = usertype;
	}

	public String getImageFile() {
		return imagefile;
	}

	public void setImageFile(final String imagefile) {
		this.imagefile = imagefile;
	}

	public String getVideoFile() {
		return videofile;
	}

	public void setVideoFile(final String videofile) {
		this.videofile = videofile;
	}

	public String getAudioFile() {
		return audiofile;
	}

	public void setAudioFile(final String audiofile) {
		this.audiofile = audiofile;
	}

	public String getReportable() {
		return reportable;
	}

	public void setReportable(final String reportable) {
		this.reportable = reportable;
	}

	public String getDashtype() {
		return dashtype;
	}

	public void setDashtype(final String dashtype) {
		this.dashtype = dashtype;
	}

}
