/*
 * Plain holder that pairs a phone number with a user id and user name, all Strings with direct
 * getters and setters. Unlike several other models here, it does not implement Serializable.
 */
package elrenor.hawk.security.crimealert.model;

/**
 * Cell number with its user id and user name
 * 
 */

public class CellNumber_Model{

	private String cell_number;
	private String est_user_id;
	private String user_name;
	public String getCell_number() {
		return cell_number;
	}
	public void setCell_number(String cell_number) {
		this.cell_number = cell_number;
	}
	public String getEst_user_id() {
		return est_user_id;
	}
	public void setEst_user_id(String est_user_id) {
		this.est_user_id = est_user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
}
