package elrenor.hawk.security.crimealert.constant;

/**
 * Base addresses of the app server, and the built-in interest list.
 */
public class UrlForRequest {

	/**
	 * Base of every "Task=" call. GET calls append "Task=..." to it and POST calls send Task in
	 * the body, so it ends with "?".
	 */
	public static final String url = "https://service.incidentapp.example/deviceapp/index.php?";

	/** Folder of the category images; the image file name is appended to it. */
	public static final String sortUrl = "https://service.incidentapp.example/deviceapp/category_images/";

	/**
	 * Interests offered at registration, as a JSON array of {"id","name"} read by
	 * CrimeCategoryFragment.addInterest. The ids are the ones ActivityUserRegistration maps to its
	 * interest check boxes and sends to the server (ids 2 and 3 are not in use).
	 */
	public static final String interest = "["
			+ "{\"id\":\"1\",\"name\":\"Household Goods\"},"
			+ "{\"id\":\"4\",\"name\":\"Entertainment\"},"
			+ "{\"id\":\"5\",\"name\":\"Health\"},"
			+ "{\"id\":\"6\",\"name\":\"Technology\"},"
			+ "{\"id\":\"7\",\"name\":\"Game Apps\"},"
			+ "{\"id\":\"8\",\"name\":\"Security\"},"
			+ "{\"id\":\"9\",\"name\":\"Clothing\"},"
			+ "{\"id\":\"10\",\"name\":\"Electronics\"},"
			+ "{\"id\":\"11\",\"name\":\"Politics\"},"
			+ "{\"id\":\"12\",\"name\":\"Insurance\"},"
			+ "{\"id\":\"13\",\"name\":\"Furniture\"},"
			+ "{\"id\":\"14\",\"name\":\"Social Media\"},"
			+ "{\"id\":\"15\",\"name\":\"General\"},"
			+ "{\"id\":\"16\",\"name\":\"Sports\"},"
			+ "{\"id\":\"17\",\"name\":\"Restaurants\"},"
			+ "{\"id\":\"18\",\"name\":\"Financial\"},"
			+ "{\"id\":\"19\",\"name\":\"Computer\"}"
			+ "]";
}
