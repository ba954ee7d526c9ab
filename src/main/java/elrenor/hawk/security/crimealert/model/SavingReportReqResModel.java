package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::Request/response report saved while offline (NoInternetSaveReportReqRes).
 */
@SuppressWarnings("serial")
public class SavingReportReqResModel implements Serializable {

	private String report_id = "";
	private String service = "";
	private String sname = "";
	private String description = "";
	private String uid = "";
	private String type = "";
	private String latitude = "";
	private String longitude = "";
	private String imagefile = "";
	private String videofile = "";
	private String audiofile = "";

	public String getReport_id() {
		return report_id;
	}

	public void setReport_id(String report_id) {
		this.report_id = report_id;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getSName() {
		return sname;
	}

	public void setSName(String sname) {
		this.sname = sname;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getImageFile() {
		return imagefile;
	}

	public void setImageFile(String imagefile) {
		this.imagefile = imagefile;
	}

	public String getVideoFile() {
		return videofile;
	}

	public void setVideoFile(String videofile) {
		this.videofile = videofile;
	}

	public String getAudioFile() {
		return audiofile;
	}

	public void setAudioFile(String audiofile) {
		this.audiofile = audiofile;
	}

}
