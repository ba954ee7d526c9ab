/*
 * Pairs a u_type_id with a u_type_name; both fields are package-private and start as null, unlike
 * the empty-string defaults of the serializable models.
 */
package elrenor.hawk.security.crimealert.model;

public class ServiceComplaintsClass {
	String u_type_id;
	String u_type_name;

	public String getU_type_id() {
		return u_type_id;
	}

	public void setU_type_id(final String u_type_id) {
		this.u_type_id = u_type_id;
	}

	public String getU_type_name() {
		return u_type_name;
	}

	public void setU_type_name(final String u_type_name) {
		this.u_type_name = u_type_name;
	}

}
