/*
 * Persists lists of model objects in a cache folder using Java object serialization, and maps URLs
 * to file names in that folder. The constructor picks and creates the folder. Each save method
 * writes one whole ArrayList to a fixed file name, replacing what was there, and the matching read
 * method deserializes it back with an unchecked cast. Saves and reads are paired only by file
 * name, so a read before its save fails with an IOException, and clear() erases the saved lists
 * along with any URL-keyed files, because they all share one folder.
 */
package elrenor.hawk.security.alert;

import android.content.Context;

import elrenor.hawk.security.crimealert.model.Category_model;
import elrenor.hawk.security.crimealert.model.CityModel;
import elrenor.hawk.security.crimealert.model.InterestModel;
import elrenor.hawk.security.crimealert.model.Lga_Model;
import elrenor.hawk.security.crimealert.model.StateModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

public class FileCache {

    /**
     * Set once in the constructor; every file this class reads or writes sits directly inside it.
     */
    private File cacheDir;

    public FileCache(Context context) {
        // Both branches are under getCacheDir(), the app's internal cache; the external storage
        // state only decides whether the TempImages subfolder is used, so saved lists land in a
        // different folder if that state differs between constructions.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED))
            cacheDir = new File(
                    context.getCacheDir(),
                    "TempImages");
        else
            cacheDir = context.getCacheDir();
        // mkdirs creates the folder on first use; its result is ignored, so a failure shows up
        // later as a FileNotFoundException from a save or read.
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public File getFile(String url) {

        // The file name is the URL's String.hashCode in decimal and may be negative, e.g. a hash
        // of -1234 gives the file -1234; two URLs with equal hashes share one file. Only the File
        // object is built, and nothing is created on disk.
        String filename = String.valueOf(url.hashCode());
        File f = new File(cacheDir, filename);
        return f;

    }

    public void clear() {
        // listFiles returns null if the folder is missing or unreadable, hence the early return;
        // only direct children are deleted, delete results are ignored, and a non-empty subfolder
        // stays.
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
    }
    //-------------for save all register details------------------//
    public void saveRegistrationDetails(ArrayList<Category_model> allData)
            throws IOException {
        // This is the write pattern every save below follows: opening the FileOutputStream
        // truncates any earlier file, a single writeObject stores the entire list, and the stream
        // is closed. Every element must be Serializable, or writeObject throws
        // NotSerializableException.
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/registration_details.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(allData);

        inOut.close();


    }
    //------------for save categoty list---------------//
    public void saveCategoryList(ArrayList<Category_model> allData)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/crime_category_list.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(allData);

        inOut.close();


    }
    //------------for get category list------------------//
    public ArrayList<Category_model> readCategoryList()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Reads back what saveCategoryList wrote. A missing file throws FileNotFoundException, and
        // a file written with an incompatible class layout throws InvalidClassException or
        // ClassNotFoundException. The cast is unchecked, so a wrong element type only fails when
        // an element is used.
        FileInputStream inOut = new FileInputStream(cacheDir+"/crime_category_list.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<Category_model> allData = (ArrayList<Category_model>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //----------------for save city list-------------//
    public void saveCityList(ArrayList<CityModel> cityList)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/city_list.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(cityList);

        inOut.close();


    }
    //-------------for get city list from stored local data-----------------//
    public ArrayList<CityModel> getCityList()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Counterpart of saveCityList through city_list.txt, with the same failure cases as
        // readCategoryList.
        FileInputStream inOut = new FileInputStream(cacheDir+"/city_list.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<CityModel> allData = (ArrayList<CityModel>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //----------for save state data to be used later---------//
    public void saveStateList(ArrayList<StateModel> stateList)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/state_list.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(stateList);

        inOut.close();


    }
    //------------for get state list ------------------------//
    public ArrayList<StateModel> getStateList()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Counterpart of saveStateList through state_list.txt.
        FileInputStream inOut = new FileInputStream(cacheDir+"/state_list.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<StateModel> allData = (ArrayList<StateModel>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //------------for save lga data for further use----------------//
    public void saveLgaList(ArrayList<Lga_Model> stateList)
            throws IOException {
        // The parameter is named stateList but holds Lga_Model items; getLgaList reads them back
        // from lga_list.txt.
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/lga_list.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(stateList);

        inOut.close();


    }
    //----------------------for get stored lga data--------------//
    public ArrayList<Lga_Model> getLgaList()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        FileInputStream inOut = new FileInputStream(cacheDir+"/lga_list.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<Lga_Model> allData = (ArrayList<Lga_Model>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //---------------for save interest list----------//
    public void saveInterestList(ArrayList<InterestModel> interest)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/InterestList.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(interest);

        inOut.close();


    }
    //-----------for get interest list----------------//
    public ArrayList<InterestModel> getInterestist()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        // Reads InterestList.txt, written by saveInterestList; it is kept apart from the
        // current-interest files below.
        FileInputStream inOut = new FileInputStream(cacheDir+"/InterestList.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<InterestModel> allData = (ArrayList<InterestModel>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //-----------for save current interest---------------------//
    public void saveCurrentInterestList(ArrayList<InterestModel> interest)
            throws IOException {
        // CurrentInterestList.txt holds InterestModel items and pairs with getCurrentInterestList;
        // don't confuse it with saveInterestListCurrent, which writes Category_model items to
        // InterestListCurrent.txt.
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/CurrentInterestList.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(interest);

        inOut.close();


    }
    //----------for get current interest list---------------//
    public ArrayList<InterestModel> getCurrentInterestList()
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        FileInputStream inOut = new FileInputStream(cacheDir+"/CurrentInterestList.txt");
        ObjectInputStream is = new ObjectInputStream(inOut);
        ArrayList<InterestModel> allData = (ArrayList<InterestModel>) is
                .readObject();
        inOut.close();
        return allData;

    }
    //---------for save current interest list of categories---------//
    public void saveInterestListCurrent(ArrayList<Category_model> interest)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/InterestListCurrent.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(interest);

        inOut.close();


    }


    public void savelist(ArrayList<Category_model> interest)
            throws IOException {
        // list.txt and list_second.txt are two separate Category_model slots, and each save
        // replaces only its own file.
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/list.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(interest);

        inOut.close();


    }
    public void savelist_second(ArrayList<Category_model> interest)
            throws IOException {
        FileOutputStream inOut = new FileOutputStream(cacheDir+"/list_second.txt");
        ObjectOutputStream os = new ObjectOutputStream(inOut);
        os.writeObject(interest);

        inOut.close();


    }

}
