package elrenor.hawk.security.crimealert.model;

/**
 * Model::Phone contact (name and number) with its state in the contact lists.
 */
public class ContactModel {

	private String c_name;
	private String c_number;
	/**
	 * Ticked in the list. false until set.
	 */
	private boolean selected;
	/**
	 * The contact's number is among the stored numbers, so the list shows its icon. Written
	 * through setImageHide and read through isHide. false until set.
	 */
	private boolean imageHide;

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_number() {
		return c_number;
	}

	public void setC_number(String c_number) {
		this.c_number = c_number;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isHide() {
		return imageHide;
	}

	public void setImageHide(boolean imageHide) {
		this.imageHide = imageHide;
	}

}
