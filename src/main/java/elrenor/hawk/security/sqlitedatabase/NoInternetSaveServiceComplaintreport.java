/*
 * Keeps service complaint reports, each with ampc_number, ekedp_sub_type, name, description, uid,
 * type, coordinates, reportable, dash_type, sent_to and user_type text fields, in a local SQLite
 * table so they can be stored without a connection. SaveReportService adds rows. getAllSavedReport
 * and getAllReport turn rows back into model objects by column position. The id-based helpers
 * return or delete single rows, and getProfilesCount counts them. The helper creates the table on
 * first open and drops it on a version rise, and most methods open and close the database per
 * call.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.SavingReportServiceModel;

import java.util.ArrayList;
import java.util.List;

public class NoInternetSaveServiceComplaintreport extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "NONETSAVEREPORTSERVICE";
    /**
     * A higher value makes onUpgrade drop the table, discarding every stored complaint, before it
     * is rebuilt.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_REPORTSAVE = "Report_tbl_service";
    private final Context myContext;
    /**
     * The AUTOINCREMENT primary key is set by SQLite, grows with each insert and is not reused
     * after a delete.
     */
    private  static final String ID="reportid";
    private  static final String AMPC_NUMBER="ampc_number";
    private  static final String EKEDPSUBTYPE="ekedp_sub_type";
    private  static final String SNAME="sname";
    private  static final String DESCRIPTION="description";
    private  static final String UID="uid";
    private  static final String TYPE="type";
    private  static final String LATITUDE="latitude";
    private  static final String LONGITUDE="longitude";
    private  static final String REPORTABLE="reportable";
    private  static final String DASHTYPE="dash_type";
    private  static final String SENTTO="sent_to";
    private static final String USERTYPE = "user_type";
    public NoInternetSaveServiceComplaintreport(Context context)
    {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
        this.myContext=context;
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Unlike tables that start with a service column, this one puts ampc_number at position 1.
        // Reader positions are: 0 id, 1 ampc_number, 2 ekedp_sub_type, 3 sname, 4 description, 5
        // uid, 6 type, 7 latitude, 8 longitude, 9 reportable, 10 dash_type, 11 sent_to, 12
        // user_type. All non-id columns are TEXT.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_REPORTSAVE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+
                AMPC_NUMBER + " TEXT,"+ EKEDPSUBTYPE  + " TEXT,"+SNAME
                + " TEXT,"+ DESCRIPTION + " TEXT,"+UID
                + " TEXT,"+ TYPE + " TEXT,"+LATITUDE
                + " TEXT," + LONGITUDE + " TEXT,"+ REPORTABLE
                + " TEXT," + DASHTYPE + " TEXT,"+ SENTTO
                + " TEXT," + USERTYPE + " TEXT" + ")";

        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORTSAVE);
        // Create tables again
        onCreate(db);

    }
    /**
     * Inserts one complaint from twelve strings and leaves the id to SQLite. Because values are
     * keyed by column name, the Longitude-then-Latitude argument order does not matter. A null
     * argument becomes NULL in the row. The new id, or -1 on failure, is not returned.
     */
    public void SaveReportService( String Ampcnumber, String Ekedpsubtype,String Sname, String Description,String Uid, String Type,String Longitude, String Latitude, String Sentto, String User_Type, String Reportable, String Dash_type)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();


        values.put(AMPC_NUMBER, Ampcnumber);
        values.put(EKEDPSUBTYPE, Ekedpsubtype);
        values.put(SNAME, Sname);

        values.put(DESCRIPTION, Description);
        values.put(UID, Uid);
        values.put(TYPE, Type);

        values.put(LONGITUDE, Longitude);
        values.put(LATITUDE, Latitude);
        values.put(SENTTO, Sentto);
        values.put(USERTYPE, User_Type);
        values.put(REPORTABLE, Reportable);
        values.put(DASHTYPE, Dash_type);

        // Inserting Row
        db.insert(TABLE_REPORTSAVE, null, values);
        db.close(); // Closing database connection
    }
    //RETRIVE the saved reports with the given id
    public ArrayList<SavingReportServiceModel> getAllSavedReport(String reportId)
    {
        ArrayList<SavingReportServiceModel> list=new ArrayList<SavingReportServiceModel>();
        // Since reportid is the primary key, the result has at most one element. A null reportId
        // is turned by String.valueOf into "null" and matches no row.
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" where "+ID+"=?"+" order by "+ ID;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(reportId)});
        if (cursor.moveToFirst())
        {
            do
            {
                SavingReportServiceModel SB = new SavingReportServiceModel();
                // Each getString index must equal the column's position in onCreate. Changing the
                // schema means renumbering here and in getAllReport.
                SB.setReport_id(cursor.getString(0));

                SB.setAmpcNumber(cursor.getString(1));
                SB.setEkedpSubType(cursor.getString(2));
                SB.setSName(cursor.getString(3));
                SB.setDescription(cursor.getString(4));
                SB.setUid(cursor.getString(5));
                SB.setType(cursor.getString(6));
                SB.setLatitude(cursor.getString(7));
                SB.setLongitude(cursor.getString(8));
                SB.setReportable(cursor.getString(9));
                SB.setDashtype(cursor.getString(10));
                SB.setSentTo(cursor.getString(11));
                SB.setUserType(cursor.getString(12));


                list.add(SB);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns every stored complaint, or an empty list when there are none.
     */
    public List<SavingReportServiceModel> getAllReport() {
        List<SavingReportServiceModel> list=new ArrayList<SavingReportServiceModel>();

        // No ORDER BY is given, so callers should not rely on the row order.
        String contactscheck="SELECT  * FROM " + TABLE_REPORTSAVE ;
        SQLiteDatabase db=this.getWritableDatabase();

        Cursor cursor = db.rawQuery(contactscheck, null);



        if (cursor.moveToFirst()) {

            do {

                SavingReportServiceModel SB;
                SB=new SavingReportServiceModel();
                // Uses the same positions 0 to 12 as getAllSavedReport.
                SB.setReport_id(cursor.getString(0));

                SB.setAmpcNumber(cursor.getString(1));
                SB.setEkedpSubType(cursor.getString(2));
                SB.setSName(cursor.getString(3));
                SB.setDescription(cursor.getString(4));
                SB.setUid(cursor.getString(5));
                SB.setType(cursor.getString(6));
                SB.setLatitude(cursor.getString(7));
                SB.setLongitude(cursor.getString(8));
                SB.setReportable(cursor.getString(9));
                SB.setDashtype(cursor.getString(10));
                SB.setSentTo(cursor.getString(11));
                SB.setUserType(cursor.getString(12));


                list.add(SB);
            }
            while (cursor.moveToNext());
        }


        cursor.close();
        db.close();
        // return report list
        return list;
    }
    //RETRIVE the ampc number of a particular report
    public String getSaveREPORTNameFromID(String contact_id)
    {
        // Returns null when the id is absent. For a match, column 1 is ampc_number here, not a
        // service.
        String SavableContact=null;
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" where "+ID+"=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contact_id)});
        if (cursor.moveToFirst())
        {
            do
            {
                SavableContact=cursor.getString(1);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return SavableContact;
    }

    /**
     * Deletes only the row with this id, bound as an argument. An unknown id leaves the table
     * unchanged.
     */
    public void clearAllReport(String contact_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_REPORTSAVE +" where "+ID+"=?", new Object[]{contact_id});
        db.close();
    }

    /**
     * Returns the largest id as text, or null when there are no rows. With ids 2, 7 and 8 it
     * returns "8", the newest complaint still stored.
     */
    public  String getLastSaveREPORTNameFromID()
    {
        String SavableContact=null;
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" ORDER BY "+ID+" DESC LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {

            do
            {

                SavableContact=cursor.getString(0);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return SavableContact;
    }

    /**
     * Returns the smallest id as text, or null when there are no rows. With ids 2, 7 and 8 it
     * returns "2", the oldest complaint still stored.
     */
    public  String getFirstSaveREPORTNameFromID()
    {
        String SavableContact=null;
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" ORDER BY "+ID+" ASC LIMIT 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                SavableContact=cursor.getString(0);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return SavableContact;
    }

    /**
     * Counts rows by selecting them all and reading the cursor count, so the result is 0 for an
     * empty table.
     */
    public int getProfilesCount()
    {
        String countQuery = "SELECT  * FROM " + TABLE_REPORTSAVE ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int i=cursor.getCount();
        cursor.close();

        return i;
    }

}
