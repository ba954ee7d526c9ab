/*
 * Single-method callback that hands a clicked link's URL string to its implementer.
 */
package elrenor.hawk.security.interfaces;

public interface OnLinkifyItemClickListener {
	public void onLinkifyTextClick(String url);
}
