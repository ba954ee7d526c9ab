package elrenor.hawk.security.alert;

import android.content.Context;

import elrenor.hawk.security.crimealert.model.GroupConatctModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's contact numbers and the contacts of the group being edited as Java-serialized
 * files in the app's cache directory.
 */
public class ContactCache {

	private static final String ALL_CONTACTS_FILE = "contact_list.txt";
	private static final String GROUP_CONTACTS_FILE = "group_contact_list.txt";

	private File cacheDir;

	public ContactCache(Context context) {
		cacheDir = context.getCacheDir();
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	//-------------for save the numbers of the user's contacts------------------//
	public void saveAllContacts(List<String> contacts) throws IOException {
		// A copy is written, so later changes to the caller's list are not saved; null saves an
		// empty list.
		ArrayList<String> copy = new ArrayList<String>();
		if (contacts != null) {
			copy.addAll(contacts);
		}
		write(ALL_CONTACTS_FILE, copy);
	}

	//-------------for get the saved numbers; a missing file throws------------------//
	@SuppressWarnings("unchecked")
	public List<String> getAllContacts() throws StreamCorruptedException,
			IOException, ClassNotFoundException {
		return (List<String>) read(ALL_CONTACTS_FILE);
	}

	//-------------for save the contacts of a group------------------//
	public void saveGroupContacts(List<GroupConatctModel> contacts)
			throws IOException {
		ArrayList<GroupConatctModel> copy = new ArrayList<GroupConatctModel>();
		if (contacts != null) {
			copy.addAll(contacts);
		}
		write(GROUP_CONTACTS_FILE, copy);
	}

	//-------------for get the saved group contacts; a missing file throws------------------//
	@SuppressWarnings("unchecked")
	public List<GroupConatctModel> getGroupContacts()
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		return (List<GroupConatctModel>) read(GROUP_CONTACTS_FILE);
	}

	private void write(String fileName, Object data) throws IOException {
		FileOutputStream fileOutputStream = new FileOutputStream(new File(
				cacheDir, fileName));
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					fileOutputStream);
			objectOutputStream.writeObject(data);
			objectOutputStream.flush();
		} finally {
			fileOutputStream.close();
		}
	}

	private Object read(String fileName) throws IOException,
			ClassNotFoundException {
		FileInputStream fis = new FileInputStream(new File(cacheDir, fileName));
		try {
			return new ObjectInputStream(fis).readObject();
		} finally {
			fis.close();
		}
	}
}
