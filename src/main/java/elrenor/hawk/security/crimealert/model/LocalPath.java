package elrenor.hawk.security.crimealert.model;

/**
 * LocalPath
 * 
 */

public class LocalPath {
/**
 * Plain holder. All three fields are null until set, and the setters accept any value, including
 * null.
 */
private String Cid,Category,Path;

/**
 * @return the cid
 */
public String getCid() {
	return Cid;
}
/**
 * @param cid the cid to set
 */
public void setCid(String cid) {
	Cid = cid;
}
/**
 * @return the category
 */
public String getCategory() {
	return Category;
}
/**
 * @param category the category to set
 */
public void setCategory(String category) {
	Category = category;
}
/**
 * @return the path
 */
public String getPath() {
	return Path;
}
/**
 * @param path the path to set
 */
public void setPath(String path) {
	Path = path;
}

}
