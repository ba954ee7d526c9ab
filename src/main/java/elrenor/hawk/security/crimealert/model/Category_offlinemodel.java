package elrenor.hawk.security.crimealert.model;

import android.graphics.Bitmap;

/**
 * Model::Crime category shown when offline: id, icon and name, all given to the constructor.
 */
public class Category_offlinemodel {

	private String id;
	private Bitmap image;
	private String crime_name;

	public Category_offlinemodel(String id, Bitmap image, String crime_name) {
		this.id = id;
		this.image = image;
		this.crime_name = crime_name;
	}

	public String getId() {
		return id;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getCrime_name() {
		return crime_name;
	}

}
