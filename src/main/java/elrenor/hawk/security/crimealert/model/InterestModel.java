package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::Interest entry (id and name).
 * Serializable, because FileCache writes lists of it to a file.
 */
@SuppressWarnings("serial")
public class InterestModel implements Serializable {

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
