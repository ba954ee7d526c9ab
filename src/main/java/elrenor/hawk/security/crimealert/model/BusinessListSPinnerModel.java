package elrenor.hawk.security.crimealert.model;

/**
 * Model::Sub-category entry of the report spinner (id and name from "sub_queue").
 */
public class BusinessListSPinnerModel {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
