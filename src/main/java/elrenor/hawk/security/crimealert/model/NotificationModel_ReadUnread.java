package elrenor.hawk.security.crimealert.model;

/**
 * NotificationModel_ReadUnread: Model manage for read unread status of a notification.
 * status is "0" (unread) until set, so a notification stored with its id alone counts as
 * unread.
 */
public class NotificationModel_ReadUnread {

	private String n_id;
	private String status = "0";

	public String getN_id() {
		return n_id;
	}

	public void setN_id(String n_id) {
		this.n_id = n_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
