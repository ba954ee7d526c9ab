/*
 * Keeps two notification lists as Java-serialized files in one cache directory and reads them
 * back. The constructor picks and creates the directory. Each save method shares one fixed file
 * name with its matching get, so a get succeeds only after that save has written the file. Reads
 * check every class name against isNotificationClass before loading it, so a file holding other
 * types fails with InvalidClassException.
 */
package elrenor.hawk.security.alert;

import android.content.Context;

import elrenor.hawk.security.crimealert.model.FindMeNotificationModel;
import elrenor.hawk.security.crimealert.model.Notification_List_Model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class NotificationCache {

	private File cacheDir;

	public NotificationCache(Context context) {
		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			// When external storage is mounted the files go to a subdirectory of the app's
			// private cache directory; otherwise the private cache directory holds them directly.
			cacheDir = new File(
					context.getCacheDir(),
					"TempImages");
		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	/**
	 * Allows primitive array descriptors, java.lang and java.util classes, the two model classes
	 * and anything in Notification_List_Model's package. For example "[Ljava.util.ArrayList;"
	 * loses its '[' and then its L and ';' to become java.util.ArrayList, which passes.
	 */
	private static boolean isNotificationClass(String name) {
		boolean array = name.startsWith("[");
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		// Once the '[' are stripped, a single letter left is a primitive element type, as "[I"
		// becomes "I".
		if (array && name.length() == 1) {
			return true;
		}
		if (array && name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		if (name.startsWith("java.lang.") || name.startsWith("java.util.")) {
			return true;
		}
		String modelName = Notification_List_Model.class.getName();
		// The prefix keeps its trailing dot, so "a.b.Model" gives "a.b.". A class with no package
		// gives an empty prefix, and the length check keeps that from matching every name.
		String modelPackage = modelName.substring(0,
				modelName.lastIndexOf('.') + 1);
		return name.equals(modelName)
				|| name.equals(FindMeNotificationModel.class.getName())
				|| (modelPackage.length() > 0 && name.startsWith(modelPackage));
	}

	/**
	 * resolveClass runs for each class descriptor met while reading, the ArrayList and its element
	 * classes alike; a refused name throws before super.resolveClass loads anything.
	 */
	private static ObjectInputStream openNotificationStream(
			FileInputStream fis) throws IOException {
		return new ObjectInputStream(fis) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				if (!isNotificationClass(desc.getName())) {
					throw new InvalidClassException(desc.getName(),
							"unexpected class in notification cache");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * The name is the URL's decimal hash code, possibly negative, so URLs with equal hash codes
	 * share one file; the file itself is not created.
	 */
	public File getFile(String url) {
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);
		return f;
	}

	public void saveNotifications(ArrayList<Notification_List_Model> models)
			throws IOException {
		FileOutputStream fileOutputStream = new FileOutputStream(cacheDir
				+ "/" + "notification_list.txt");
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					fileOutputStream);
			objectOutputStream.writeObject(models);
		} finally {
			fileOutputStream.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<Notification_List_Model> getNotifications()
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		FileInputStream fis = null;
		ObjectInputStream is = null;
		ArrayList<Notification_List_Model> models;
		// Opened before the try, so a missing file throws FileNotFoundException with nothing yet
		// to close.
		fis = new FileInputStream(cacheDir + "/" + "notification_list.txt");
		try {
			is = openNotificationStream(fis);
			models = (ArrayList<Notification_List_Model>) is.readObject();
		} finally {
			fis.close();
		}
		return models;
	}

	public void saveFmNotifications(ArrayList<FindMeNotificationModel> fModels)
			throws IOException {
		FileOutputStream fileOutputStream = new FileOutputStream(cacheDir
				+ "/" + "fm_notification_list.txt");
		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					fileOutputStream);
			objectOutputStream.writeObject(fModels);
		} finally {
			fileOutputStream.close();
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<FindMeNotificationModel> getFmNotifications()
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		FileInputStream fis = null;
		ObjectInputStream is = null;
		ArrayList<FindMeNotificationModel> fmModels;
		fis = new FileInputStream(cacheDir + "/" + "fm_notification_list.txt");
		try {
			is = openNotificationStream(fis);
			fmModels = (ArrayList<FindMeNotificationModel>) is.readObject();
		} finally {
			fis.close();
		}
		return fmModels;
	}
}
