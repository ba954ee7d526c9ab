/*
 * Caches two lookup lists in SQLite: services in service_tbl and providers in utility_tbl, each
 * tagged with a company id and a service id. Rows are added one at a time with addServiceComplaint
 * and addUtility. They are read back either as plain name lists or filtered by company (and, for
 * providers, also by service), and emptied by the delete or clear methods. The filtered and
 * name-list readers take values by column position, so the column order in onCreate is part of the
 * contract with them.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.ServiceComplaintsClass;
import elrenor.hawk.security.crimealert.model.ServiceProviderClass;

import java.util.ArrayList;

public class ServiceUtilityDB extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "ServiceUtilityDB";


    // Table names
    private static final String TABLE_SERVICE = "service_tbl";
    private static final String TABLE_UTILITY = "utility_tbl";


    // Table column names
    private static final String SID = "s_id";
    private static final String PIDD = "p_id";
    private static final String NAME = "service_name";
    private static final String PNAME = "provider_name";
    private static final String COMP_ID = "company_id";
    /**
     * service_id is shared by both tables: in utility_tbl it links a provider to a service row
     * through the same value.
     */
    private static final String ID = "service_id";
    private static final String PID = "provider_id";


    public ServiceUtilityDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Positions in service_tbl are s_id 0, service_name 1, company_id 2, service_id 3;
        // getAllServiceComplaint and getServiceComplaint read positions 1 and 3.
        String CREATE_CONT_TABLE = "CREATE TABLE " + TABLE_SERVICE + "("
                + SID + " INTEGER PRIMARY KEY," + NAME + " TEXT,"
                + COMP_ID + " TEXT," + ID
                + " TEXT" + ")";
        db.execSQL(CREATE_CONT_TABLE);

        // Positions in utility_tbl are p_id 0, provider_name 1, company_id 2, service_id 3,
        // provider_id 4; getAllUtility and getUtility read positions 1 and 4.
        String CREATE_CONTACT_TABLE = "CREATE TABLE " + TABLE_UTILITY + "("
                + PIDD + " INTEGER PRIMARY KEY," + PNAME + " TEXT,"
                + COMP_ID + " TEXT," + ID
                + " TEXT," + PID
                + " TEXT" + ")";
        db.execSQL(CREATE_CONTACT_TABLE);
    }

    /**
     * Both tables are dropped and rebuilt, so a version bump empties both caches.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UTILITY);

        // Create tables again
        onCreate(db);

    }
    // Adding new service
    public void addServiceComplaint(String id, String Name, String CompId) {
        // The id argument becomes service_id; the s_id key is assigned by SQLite, and repeating
        // the same id adds another row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ID, id);
        values.put(NAME, Name);
        values.put(COMP_ID, CompId);

        // Inserting Row
        db.insert(TABLE_SERVICE, null, values);
        db.close(); // Closing database connection
    }

    // Get all service names
    public ArrayList<String> getAllServiceComplaint() {
        ArrayList<String> complaintList = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SERVICE;



        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                // Position 1 is service_name; names are returned in scan order, and duplicates are
                // kept.
                complaintList.add(c.getString(1));


            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return complaintList;
    }

    // Get services of a company
    public ArrayList<ServiceComplaintsClass> getServiceComplaint(String compId) {
        ArrayList<ServiceComplaintsClass> complaintList = new ArrayList<ServiceComplaintsClass>();
        String selectQuery = "SELECT  * FROM " + TABLE_SERVICE +" where "+COMP_ID+"=?";




        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(compId)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ServiceComplaintsClass serviceComplaintsClass = new ServiceComplaintsClass();
                // Position 3 is service_id and position 1 is service_name, following the column
                // order in onCreate.
                serviceComplaintsClass.setU_type_id(c.getString(3));
                serviceComplaintsClass.setU_type_name(c.getString(1));
                complaintList.add(serviceComplaintsClass);


            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return complaintList;
    }

    // Drop and recreate both tables
    public void clearAllServiceComplaint() {
        // Drops both tables, so provider rows are lost as well, then onCreate rebuilds them empty;
        // deleteAllServiceComplaints clears only services.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UTILITY);
        onCreate(db);
    }
    public void deleteAllServiceComplaints() {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_SERVICE);
        db.close();
    }

    // Adding new utility
    public void addUtility(String id, String Name, String CompId, String u_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // id is the provider_id and u_id the service_id the provider belongs to, so getUtility can
        // later filter by that service.
        values.put(PID, id);
        values.put(PNAME, Name);
        values.put(COMP_ID, CompId);
        values.put(ID, u_id);

        // Inserting Row
        db.insert(TABLE_UTILITY, null, values);
        db.close(); // Closing database connection
    }

    // Get all utility names
    public ArrayList<String> getAllUtility() {
        ArrayList<String> complaintList = new ArrayList<String>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_UTILITY ;



        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {

                // Position 1 is provider_name.
                complaintList.add(c.getString(1));


            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return complaintList;
    }

    // Get utilities of a service and company, ordered by provider name
    public ArrayList<ServiceProviderClass> getUtility(String servId,String compId) {
        ArrayList<ServiceProviderClass> complaintList = new ArrayList<ServiceProviderClass>();
        // Binding order is company first, then service, matching the placeholders even though the
        // method takes servId first. Sorting by provider_name uses SQLite's default binary order,
        // so "Zeta" comes before "alpha" because uppercase letters sort first.
        String selectQuery = "SELECT  * FROM " + TABLE_UTILITY +" where "+COMP_ID+"=? and "+ID+"=? order by "+PNAME;



        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(compId), String.valueOf(servId)});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ServiceProviderClass serviceProviderClass = new ServiceProviderClass();
                // Position 4 is provider_id and position 1 is provider_name in utility_tbl.
                serviceProviderClass.setProvider_id(c.getString(4));
                serviceProviderClass.setProvider_name(c.getString(1));
                complaintList.add(serviceProviderClass);


            } while (c.moveToNext());
        }

        c.close();
        db.close();
        return complaintList;
    }

    // Drop both tables and recreate them
    public void clearAllServiceUtility() {
        // Same effect as clearAllServiceComplaint: both tables are dropped and recreated empty.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVICE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UTILITY);
        onCreate(db);
    }
    public void deleteAllUtilities() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Empties only the provider table; service rows remain.
        db.execSQL("DELETE FROM " + TABLE_UTILITY);
        db.close();
    }
}
