package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::Find Me notification, as listed by the server (ID, message, group, date, time,
 * lat, long, read_flag).
 * Serializable, because NotificationCache writes lists of it to a file.
 */
@SuppressWarnings("serial")
public class FindMeNotificationModel implements Serializable {

	private String id;
	private String message;
	private String group;
	private String date;
	private String time;
	private String latitude;
	private String longitude;
	private String read_unread;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getRead_unread() {
		return read_unread;
	}

	public void setRead_unread(String read_unread) {
		this.read_unread = read_unread;
	}

}
