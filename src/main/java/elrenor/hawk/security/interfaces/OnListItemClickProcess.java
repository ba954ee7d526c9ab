/*
 * Generic click callback passing the view, list id, position and a model of any type.
 */
package elrenor.hawk.security.interfaces;

import android.view.View;

public interface OnListItemClickProcess {
	public <T> void onItemClick(View v, int listId, int position, T model);
}
