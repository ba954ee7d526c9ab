/*
 * Holds a help phone number with its id, state id and active flag, all set through the
 * constructor.
 */
package elrenor.hawk.security.crimealert.model;

/**
 * PhoneForHelpModel Model Class
 * 
 */

public class PhoneForHelpModel {
	/**
	 * Only phoneNumber has accessors. id, state_id and is_active are set in the constructor, but
	 * no method here reads them back.
	 */
	private String id,state_id,phoneNumber,is_active;
	
	public PhoneForHelpModel(String id, String state_id, String phoneNumber, String is_active) {
		this.id = id;
		this.state_id = state_id;
		this.phoneNumber = phoneNumber;
		this.is_active = is_active;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
