package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::Contact of a group.
 * Serializable, because ContactCache writes lists of it to a file.
 */
@SuppressWarnings("serial")
public class GroupConatctModel implements Serializable {

	private String contac_id;
	private String contact_name;
	private String contact_number;
	private String created_date;
	private String group_name;
	private String user_id;

	public void setContac_id(String contac_id) {
		this.contac_id = contac_id;
	}

	public String getContact_name() {
		return contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setContact_number(String contact_number) {
		this.contact_number = contact_number;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
