/*
 * Keeps a local SQLite store of states, cities and LGAs in three tables that onCreate builds
 * together; city and LGA rows carry a text state_id that ties them to a state. Each add, get and
 * clear method opens the database through the helper, runs one insert, query or delete, and closes
 * it before returning, so no connection stays open between calls. Lookups by id return the name
 * column of the matching row, or null when nothing matches. List queries return rows sorted by
 * name, either as model objects or as bare name strings.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.CityModel;
import elrenor.hawk.security.crimealert.model.Lga_Model;
import elrenor.hawk.security.crimealert.model.StateModel;

import java.util.ArrayList;

public class StateCityLgaDB extends SQLiteOpenHelper {


    /**
     * Raising this number makes the helper call onUpgrade, which drops all three tables and every
     * stored row before recreating them empty.
     */
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "State_city_lga_Db";

    // Table names
    private static final String TABLE_STATE = "State_tbl";
    private static final String TABLE_CITY = "city_tbl";
    private static final String TABLE_LGA = "lga_tbl";

    /**
     * ID and STATE_ID hold the same column name, so the state key and the linking column in the
     * city and LGA tables are both called state_id.
     */
    private static final String ID = "state_id";
    private static final String STATE = "state_name";

    private static final String CITY_ID = "city_id";
    private static final String STATE_ID = "state_id";
    private static final String CIty = "city_name";

    private static final String LGA_ID = "lga_id";
    private static final String LGA = "lga_name";



    public StateCityLgaDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // state_id is INTEGER PRIMARY KEY, so SQLite stores it as the rowid; a string id such as
        // "12" is converted to 12, and one that is not an integer makes the insert fail.
        String CREATE_STATE_TABLE = "CREATE TABLE " + TABLE_STATE + "("
                + ID + " INTEGER PRIMARY KEY," + STATE + " TEXT" + ")";
        db.execSQL(CREATE_STATE_TABLE);

        String CREATE_City_TABLE = "CREATE TABLE " + TABLE_CITY + "("
                + CITY_ID + " INTEGER PRIMARY KEY," + STATE_ID + " TEXT,"+ CIty + " TEXT" + ")";
        db.execSQL(CREATE_City_TABLE);

        String CREATE_lga_TABLE = "CREATE TABLE " + TABLE_LGA + "("
                + LGA_ID + " INTEGER PRIMARY KEY,"+ STATE_ID + " TEXT," + LGA + " TEXT" + ")";
        db.execSQL(CREATE_lga_TABLE);
    }

    // Upgrading the database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {

        // Dropping before onCreate is needed because CREATE TABLE without IF NOT EXISTS would fail
        // on tables that already exist.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LGA);

        // Create tables again
        onCreate(db);
    }

    /*Add State to db*/
    public void addState(String id,String name) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(STATE, name);

        // insert returns -1 instead of throwing when the id already exists, so a duplicate state
        // is silently skipped and the first row is kept.
        db.insert(TABLE_STATE, null, values);
        db.close();
    }

    /*get all State from db*/
    public ArrayList<StateModel> getAllState() {
        ArrayList<StateModel> stList = new ArrayList<>();

        // SELECT * returns columns in table order, state_id then state_name, which is why the
        // cursor reads index 0 for the id and 1 for the name.
        String selectQuery = "SELECT  * FROM " + TABLE_STATE + " order by state_name";

        // A writable handle is opened even for reads; closing it at the end means each call
        // reopens the database.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, null);

        if (data.moveToFirst()) {
            do {
                StateModel details = new StateModel();
                details.setS_id(data.getString(0));
                details.setS_name(data.getString(1));
                stList.add(details);
            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return stList;
    }

    /*get State name from State id*/
    public String getStateNameFromID(String id) {

        String stateName = null;
        String selectQuery = "SELECT  * FROM " + TABLE_STATE + " where "+ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf on a null id yields the text "null", which matches no integer key, so the
        // method returns null.
        Cursor data = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // The key is unique, so this loop sees at most one row; with no match stateName stays
        // null.
        if (data.moveToFirst()) {
            do {

                stateName = data.getString(1);

            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return stateName;
    }


    /*Delete all State from db*/
    public void clearAllState() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every state row but keeps the table; city and LGA rows that point at those ids
        // are not touched.
        db.execSQL("DELETE FROM " + TABLE_STATE);

        db.close();
    }

    /*Add City to db*/
    public void addCity(String cid,String sid,String cName) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CITY_ID,cid);
        values.put(STATE_ID, sid);
        values.put(CIty, cName);

        // As with states, a duplicate city_id makes insert return -1 and the new row is dropped.
        db.insert(TABLE_CITY, null, values);
        db.close();
    }

    /*get all City from db*/
    public ArrayList<String> getAllCities() {
        ArrayList<String> ctList = new ArrayList<>();

        // Only the name column is collected, so callers lose the ids; two cities with the same
        // name appear twice.
        String selectQuery = "SELECT  * FROM " + TABLE_CITY + " order by city_name";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, null);

        if (data.moveToFirst()) {
            do {

                ctList.add(data.getString(2));
            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return ctList;
    }

    /*get City name from City id*/
    public String getCityNameFromID(String id) {

        String cityName = null;
        String selectQuery = "SELECT  * FROM " + TABLE_CITY + " where "+CITY_ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (data.moveToFirst()) {
            do {

                // Index 2 is city_name because the columns are city_id, state_id, city_name.
                cityName = data.getString(2);

            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return cityName;
    }


    /*Delete all City from db*/
    public void clearAllCity() {

        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM " + TABLE_CITY);

        db.close();
    }

    /*get City based on State*/
    public ArrayList<CityModel> getCityBasedOnState(String stateID) {
        ArrayList<CityModel> ctList = new ArrayList<>();

        // Passing the id as a bound argument rather than concatenating it keeps quotes in the id
        // from altering the query.
        String selectQuery = "SELECT  * FROM " + TABLE_CITY + " where "+STATE_ID+"=? order by city_name";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, new String[]{String.valueOf(stateID)});

        if (data.moveToFirst()) {
            do {

                CityModel model = new CityModel();
                // The three setters follow the column order city_id, state_id, city_name.
                model.setCity_id(data.getString(0));
                model.setState_id(data.getString(1));
                model.setCity_name(data.getString(2));
                ctList.add(model);
            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return ctList;
    }

    /*Add lga to db*/
    public void addLga(String lid,String Sid,String lName) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(LGA_ID, lid);
        values.put(STATE_ID, Sid);
        values.put(LGA, lName);

        // A duplicate lga_id causes insert to return -1 and the row is skipped.
        db.insert(TABLE_LGA, null, values);
        db.close();
    }

    /*get all lga from db*/
    public ArrayList<String> getAllLga() {
        ArrayList<String> ctList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_LGA + " order by lga_name";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, null);

        if (data.moveToFirst()) {
            do {

                // Index 2 is lga_name; the column order is lga_id, state_id, lga_name.
                ctList.add(data.getString(2));
            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return ctList;
    }

    /*get lga name from lga_id*/
    public String getLgaNameFromID(String id) {

        String lgaName = null;
        String selectQuery = "SELECT  * FROM " + TABLE_LGA + " where "+ LGA_ID+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (data.moveToFirst()) {
            do {

                // The last matching row wins, but lga_id is the primary key so there is at most
                // one.
                lgaName = data.getString(2);

            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return lgaName;
    }

    /*get lga based on state*/
    public ArrayList<Lga_Model> getLgaBasedOnState(String stateID) {
        ArrayList<Lga_Model> ctList = new ArrayList<>();

        // Filters on the text state_id column, so "5" matches rows stored as "5" but not "05".
        String selectQuery = "SELECT  * FROM " + TABLE_LGA + " where "+STATE_ID+"=? order by lga_name";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor data = db.rawQuery(selectQuery, new String[]{String.valueOf(stateID)});

        if (data.moveToFirst()) {
            do {

                Lga_Model model = new Lga_Model();
                model.setLga_id(data.getString(0));
                // Column 1, the state id, is skipped, so each returned model carries only its id
                // and name.
                model.setLga_name(data.getString(2));
                ctList.add(model);
            } while (data.moveToNext());
        }

        data.close();
        db.close();
        return ctList;
    }

    /*Delete all lga from db*/
    public void clearAllLga() {

        SQLiteDatabase db = this.getWritableDatabase();

        // Empties the LGA table in one statement; the table stays in place for new addLga calls.
        db.execSQL("DELETE FROM " + TABLE_LGA);

        db.close();
    }


}
