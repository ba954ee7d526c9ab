package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::State.
 * Serializable, because FileCache writes lists of it to a file.
 */
@SuppressWarnings("serial")
public class StateModel implements Serializable {

	private String s_id;
	private String s_name;

	public String getS_id() {
		return s_id;
	}

	public void setS_id(String s_id) {
		this.s_id = s_id;
	}

	public String getS_name() {
		return s_name;
	}

	public void setS_name(String s_name) {
		this.s_name = s_name;
	}

}
