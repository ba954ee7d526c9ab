package elrenor.hawk.security.filter;

import android.widget.Filter;

import elrenor.hawk.security.crimealert.adapter.NamesAdaptercheck;
import elrenor.hawk.security.crimealert.model.ContactModel;

import java.util.ArrayList;

/**
 * Search filter of NamesAdaptercheck: keeps the contacts whose name or number contains the query,
 * ignoring case. The adapter shows its "list", which is also the list its ArrayAdapter counts, so
 * the filtered contacts are written into that list in place. The full list is kept in the
 * adapter's "itemstemp": while it is still the same object as "list" (or null), a copy is made
 * there first, so every later filter, and an empty query, start from all the contacts.
 */
public class ContactFIlter extends Filter {

	private final NamesAdaptercheck adapter;
	private final ArrayList<ContactModel> list;
	private final ArrayList<ContactModel> allContacts;

	public ContactFIlter(NamesAdaptercheck adapter, ArrayList<ContactModel> list,
			ArrayList<ContactModel> itemstemp) {
		this.adapter = adapter;
		this.list = list;
		if (itemstemp == null || itemstemp == list) {
			itemstemp = new ArrayList<ContactModel>();
			if (list != null) {
				itemstemp.addAll(list);
			}
			adapter.itemstemp = itemstemp;
		}
		this.allContacts = itemstemp;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String query = constraint == null ? "" : constraint.toString().trim()
				.toLowerCase();
		ArrayList<ContactModel> matches = new ArrayList<ContactModel>();
		// allContacts is a copy no one changes, so the worker thread can read it safely.
		for (ContactModel contact : allContacts) {
			if (query.length() == 0 || contains(contact.getC_name(), query)
					|| contains(contact.getC_number(), query)) {
				matches.add(contact);
			}
		}
		FilterResults results = new FilterResults();
		results.values = matches;
		results.count = matches.size();
		return results;
	}

	private static boolean contains(String value, String query) {
		return value != null && value.toLowerCase().contains(query);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (list == null || results == null || results.values == null) {
			return;
		}
		list.clear();
		list.addAll((ArrayList<ContactModel>) results.values);
		adapter.notifyDataSetChanged();
	}
}
