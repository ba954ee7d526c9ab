package elrenor.hawk.security.crimealert.model;

/**
 * Model::Crime category of SharedDataModel's list. The name holds "R.string.xxx" and the image
 * "R.drawable.xxx"; CrimeCategoryAdapter resolves both at run time.
 */
public class CrimeCategoryDataModel {

	private String name;
	private String imageUrl;

	public String getName() {
		return name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

}
