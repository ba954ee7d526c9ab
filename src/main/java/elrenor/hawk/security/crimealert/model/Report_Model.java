package elrenor.hawk.security.crimealert.model;

/**
 * Model::Incident report of the user, as listed by the server (get_my_compaints).
 */
public class Report_Model {

	private String c_id;
	private String audio;
	private String video;
	private String description;
	private String image;
	private String latitude;
	private String longitude;
	private String posted_on;
	private String status;
	private String title;
	private String type;
	private String share_flag;

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public String getPosted_on() {
		return posted_on;
	}

	public void setPosted_on(String posted_on) {
		this.posted_on = posted_on;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShare_flag() {
		return share_flag;
	}

	public void setShare_flag(String share_flag) {
		this.share_flag = share_flag;
	}

}
