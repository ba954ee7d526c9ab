package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::City of a state.
 * Serializable, because FileCache writes lists of it to a file.
 */
@SuppressWarnings("serial")
public class CityModel implements Serializable {

	private String city_id;
	private String state_id;
	private String city_name;

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public void setState_id(String state_id) {
		this.state_id = state_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

}
