/*
 * Serializable holder for one crime category: an id, a name, image references, three
 * report-related strings, an enabled icon, a disabled image, and the name in Igbo, Hausa, Yoruba
 * and Pidgin English. Every field is a String with a plain getter and setter and no validation,
 * and each stays null until it is set. Because the class is Serializable, instances can be put in
 * a Bundle or Intent. No serialVersionUID is declared, so Java derives one from the class shape,
 * and adding or removing fields changes that value.
 */
package elrenor.hawk.security.crimealert.model;

import java.io.Serializable;

/**
 * Model::Category List 
 * 
 */

public class Category_model implements Serializable {

	/**
	 * These are kept as Strings, so any numeric id or flag value enters and leaves as text and
	 * callers convert it themselves.
	 */
	private String id,crime_name,image,file_report,request_response,call_help,enabled_icon;
	/**
	 * This field is declared apart from the list above; its getter and setter keep the lowercase
	 * name getDisabledimage and setDisabledimage.
	 */
	private String disabledimage;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCrime_name() {
		return crime_name;
	}

	public void setCrime_name(String crime_name) {
		this.crime_name = crime_name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
public String getDisabledimage() {
		return disabledimage;
	}

	public void setDisabledimage(String disabledimage) {
		this.disabledimage = disabledimage;
	}

	public String getFile_report() {
		return file_report;
	}

	public void setFile_report(String file_report) {
		this.file_report = file_report;
	}

	public String getRequest_response() {
		return request_response;
	}

	public void setRequest_response(String request_response) {
		this.request_response = request_response;
	}

	public String getCall_help() 
	{
		return call_help;
	}

	public void setCall_help(String call_help)
	{
		this.call_help = call_help;
	}
	public String getEnabled_icon() {
		return enabled_icon;
	}

	public void setEnabled_icon(String enabled_icon) {
		this.enabled_icon = enabled_icon;
	}
	
	/**
	 * The translated names sit beside crime_name but are independent of it, so a missing
	 * translation stays null instead of falling back to crime_name.
	 */
	private String crime_name_igbo,crime_name_hausa,crime_name_yoruba,crime_name_pidgin_english;
	/**
	 * @return the crime_name_igbo
	 */
	public String getCrime_name_igbo() {
		return crime_name_igbo;
	}
	/**
	 * @param crime_name_igbo the crime_name_igbo to set
	 */
	public void setCrime_name_igbo(String crime_name_igbo) {
		this.crime_name_igbo = crime_name_igbo;
	}
	/**
	 * @return the crime_name_hausa
	 */
	public String getCrime_name_hausa() {
		return crime_name_hausa;
	}
	/**
	 * @param crime_name_hausa the crime_name_hausa to set
	 */
	public void setCrime_name_hausa(String crime_name_hausa) {
		this.crime_name_hausa = crime_name_hausa;
	}
	/**
	 * @return the crime_name_yoruba
	 */
	public String getCrime_name_yoruba() {
		return crime_name_yoruba;
	}
	/**
	 * @param crime_name_yoruba the crime_name_yoruba to set
	 */
	public void setCrime_name_yoruba(String crime_name_yoruba) {
		this.crime_name_yoruba = crime_name_yoruba;
	}
	/**
	 * @return the crime_name_pidgin_english
	 */
	public String getCrime_name_pidgin_english() {
		return crime_name_pidgin_english;
	}
	/**
	 * @param crime_name_pidgin_english the crime_name_pidgin_english to set
	 */
	public void setCrime_name_pidgin_english(String crime_name_pidgin_english) {
		this.crime_name_pidgin_english = crime_name_pidgin_english;
	}

}
