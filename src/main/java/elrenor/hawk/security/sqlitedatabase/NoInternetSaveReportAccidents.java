/*
 * Keeps accident reports in a local SQLite table so they can be saved while offline, then read
 * back, looked up or deleted by their generated id. SQLiteOpenHelper runs onCreate the first time
 * the database is opened, and runs onUpgrade when DATABASE_VERSION rises. Every public method
 * opens the database, runs one statement and closes it again, so the calls share no open handle
 * and need no set order. The readers take columns by position, so their indexes depend on the
 * column order written in onCreate.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.SavingReportAccidentsModel;

import java.util.ArrayList;

public class NoInternetSaveReportAccidents extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "NONETSAVEREPORTAcci";
    /**
     * Raising this above 1 makes SQLiteOpenHelper call onUpgrade, which drops the table and every
     * report saved in it.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_REPORTSAVE = "Report_tblaccident";
    private final Context myContext;
    /**
     * The id is an INTEGER PRIMARY KEY with AUTOINCREMENT, so SQLite assigns it and never hands
     * out a deleted id again. With ids 1, 2 and 3 stored and 3 deleted, the next insert gets 4.
     */
    private  static final String ID="reportid";
    private  static final String SERVICE="service";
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
    private  static final String IMAGE_FILE="image_file";
    private  static final String AUDIO_FILE="audio_file";
    private  static final String VIDEO_FILE="video_file";
    private  static final String SENTTO="sent_to";
    private static final String USERTYPE = "user_type";
    public NoInternetSaveReportAccidents(Context context)
    {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
        this.myContext=context;
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // This column order fixes the cursor positions used in getAllSavedReport: 0 id, 1 service,
        // 2 ampc_number, 3 ekedp_sub_type, 4 sname, 5 description, 6 uid, 7 type, 8 latitude, 9
        // longitude, 10 reportable, 11 dash_type, 12 image_file, 13 video_file, 14 audio_file, 15
        // sent_to, 16 user_type. Every column except the id is TEXT, so coordinates are stored as
        // strings.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_REPORTSAVE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ SERVICE + " TEXT,"+
                                        AMPC_NUMBER + " TEXT,"+ EKEDPSUBTYPE  + " TEXT,"+SNAME
                                        + " TEXT,"+ DESCRIPTION + " TEXT,"+UID
                                        + " TEXT,"+ TYPE + " TEXT,"+LATITUDE
                                        + " TEXT," + LONGITUDE + " TEXT,"+ REPORTABLE
                                        + " TEXT," + DASHTYPE + " TEXT,"+ IMAGE_FILE
                                        + " TEXT," + VIDEO_FILE + " TEXT,"+ AUDIO_FILE
                                        + " TEXT," + SENTTO + " TEXT,"+ USERTYPE + " TEXT" + ")";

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
     * Inserts one row from sixteen text arguments. Values are put by column name, so the argument
     * order (Longitude before Latitude) does not have to match the table order, and a null
     * argument stores SQL NULL. insert returns the new id, or -1 on error, and neither value is
     * passed back to the caller.
     */
    public void SaveReport(String service, String Ampcnumber, String Ekedpsubtype,String Sname, String Description,String Uid, String Type,String Longitude, String Latitude, String Sentto, String User_Type, String Reportable, String Dash_type, String Image_fille, String Video_file, String Audio_file)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SERVICE, service);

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
        values.put(IMAGE_FILE, Image_fille);
        values.put(VIDEO_FILE, Video_file);
        values.put(AUDIO_FILE, Audio_file);

        // Inserting Row
        db.insert(TABLE_REPORTSAVE, null, values);
        db.close(); // Closing database connection
    }
    //RETRIVE the saved reports with the given id
    public ArrayList<SavingReportAccidentsModel> getAllSavedReport(String reportId)
    {
        ArrayList<SavingReportAccidentsModel> list=new ArrayList<SavingReportAccidentsModel>();
        // The id is the primary key, so the list holds at most one report; the ORDER BY does not
        // change that result.
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" where "+ID+"=?"+" order by "+ ID;
        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null reportId into the text "null", which matches no integer id,
        // so the method returns an empty list.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(reportId)});
        if (cursor.moveToFirst())
        {
            do
            {
                SavingReportAccidentsModel SB = new SavingReportAccidentsModel();
                // These positions must follow onCreate's column order. Adding or moving a column
                // there means shifting every index below it.
                SB.setReport_id(cursor.getString(0));
                SB.setService(cursor.getString(1));
                SB.setAmpcNumber(cursor.getString(2));

                SB.setEkedpSubType(cursor.getString(3));
                SB.setSName(cursor.getString(4));
                SB.setDescription(cursor.getString(5));
                SB.setUid(cursor.getString(6));
                SB.setType(cursor.getString(7));
                SB.setLatitude(cursor.getString(8));
                SB.setLongitude(cursor.getString(9));
                SB.setReportable(cursor.getString(10));
                SB.setDashtype(cursor.getString(11));
                SB.setImageFile(cursor.getString(12));
                SB.setVideoFile(cursor.getString(13));
                SB.setAudioFile(cursor.getString(14));
                SB.setSentTo(cursor.getString(15));
                SB.setUserType(cursor.getString(16));


                list.add(SB);
            }
            while (cursor.moveToNext());
        }
        // The cursor is closed before the database so that no open cursor is left on a closed
        // connection.
        cursor.close();
        db.close();
        return list;
    }

    //RETRIVE the service of a particular report
    public String getSaveREPORTNameFromID(String contact_id)
    {
        // The result stays null when no row has the id. Otherwise it takes column 1, the service,
        // of the single matching row.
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
     * Deletes at most one row, the one whose id equals contact_id, and deletes nothing when the id
     * is unknown. The id is bound as an argument rather than joined into the SQL.
     */
    public void clearAllReport(String contact_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_REPORTSAVE +" where "+ID+"=?", new Object[]{contact_id});
        db.close();
    }

    /**
     * Returns the id (column 0) of the row with the highest id, as text, or null when the table is
     * empty. Because ids only grow, this is the most recent insert that still exists. With rows 1,
     * 2 and 4 left, it returns "4".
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
     * Returns the lowest remaining id as text, which is the oldest surviving row, or null when the
     * table is empty. With rows 1, 2 and 4 and row 1 then deleted, it returns "2".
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

}
