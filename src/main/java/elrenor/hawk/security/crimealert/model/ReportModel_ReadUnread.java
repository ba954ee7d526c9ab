package elrenor.hawk.security.crimealert.model;

/**
 * ReportModel_ReadUnread: Model manage for read unread status of an incident report.
 * status is "0" (unread) until set, so a report stored with its id alone counts as unread.
 */
public class ReportModel_ReadUnread {

	private String c_id;
	private String status = "0";

	public String getC_id() {
		return c_id;
	}

	public void setC_id(String c_id) {
		this.c_id = c_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
