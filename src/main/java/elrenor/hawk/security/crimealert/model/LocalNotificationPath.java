package elrenor.hawk.security.crimealert.model;

/**
 * LocalNotificationPath
 * 
 */

public class LocalNotificationPath {
/**
 * Plain holder. Both values are null until set, and the setters store whatever is passed,
 * including null.
 */
private String Nid,Path;

/**
 * @return the nid
 */
public String getNid() {
	return Nid;
}
/**
 * @param nid the nid to set
 */
public void setNid(String nid) {
	Nid = nid;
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
