/*
 * Mutable record of one notification id and its read status string.
 */
package elrenor.hawk.security.crimealert.model;

/**
 * FindMeNotificationModel_ReadUnread: Model manage for read unread status
 * 
 */
public class FindMeNotificationModel_ReadUnread {
	private String fn_id;
	/**
	 * This starts as "0" rather than null, so a new instance already has a status before setStatus
	 * is called.
	 */
	private String status = "0";
	public String getFN_id() {
		return fn_id;
	}
	public void setFN_id(String fn_id) {
		this.fn_id = fn_id;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
