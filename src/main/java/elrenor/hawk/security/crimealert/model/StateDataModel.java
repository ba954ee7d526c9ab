package elrenor.hawk.security.crimealert.model;

/**
 * Model::State the user is in (its name).
 */
public class StateDataModel {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
