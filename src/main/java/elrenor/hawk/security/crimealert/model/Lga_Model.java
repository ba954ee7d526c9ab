/*
 * Serializable pair of an LGA id and name.
 */
package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * LGA Model Class
 * 
 */
@SuppressWarnings("serial")
public class Lga_Model implements Serializable {

	private String lga_id, lga_name;

	public String getLga_id() {
		return lga_id;
	}

	/**
	 * Returns the id it was given, so a caller can assign it and use it in one expression.
	 */
	public String setLga_id(String lga_id) {
		this.lga_id = lga_id;
		return lga_id;
	}

	public String getLga_name() {
		return lga_name;
	}

	public void setLga_name(String lga_name) {
		this.lga_name = lga_name;
	}

}
