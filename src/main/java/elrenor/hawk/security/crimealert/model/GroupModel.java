package elrenor.hawk.security.crimealert.model;

/**
 * Model::Group of friends (id, name and creation date).
 */
public class GroupModel {

	private String group_id;
	private String group_name;
	private String created_date;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}

}
