/*
 * Keeps reports that carry a service, name, description, uid, type, coordinates and image, video
 * and audio file fields in a local SQLite table, so they can be stored while offline. Rows can be
 * fetched by id or all together, deleted one at a time, or counted. SQLiteOpenHelper creates the
 * table on first open and rebuilds it when the version rises. Each method opens its own database
 * handle. The readers map columns by position, following the order in onCreate.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.SavingReportReqResModel;

import java.util.ArrayList;
import java.util.List;

public class NoInternetSaveReportReqRes extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "NONETSAVEREPORTREQRES";
    /**
     * Any increase here triggers onUpgrade, which drops the table and all saved rows before
     * recreating it.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_REPORTSAVE = "Report_tbl_Req_Res";
    private final Context myContext;
    /**
     * The primary key is assigned by AUTOINCREMENT and only grows, so ordering by it follows
     * insertion order.
     */
    private  static final String ID="reportid";
    private  static final String SERVICE="service";
    private  static final String SNAME="sname";
    private  static final String DESCRIPTION="description";
    private  static final String UID="uid";
    private  static final String TYPE="type";
    private  static final String LATITUDE="latitude";
    private  static final String LONGITUDE="longitude";
    private  static final String IMAGE_FILE="image_file";
    private  static final String AUDIO_FILE="audio_file";
    private  static final String VIDEO_FILE="video_file";

    public NoInternetSaveReportReqRes(Context context)
    {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
        this.myContext=context;
    }
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Column positions for the readers: 0 id, 1 service, 2 sname, 3 description, 4 uid, 5
        // type, 6 latitude, 7 longitude, 8 image_file, 9 video_file, 10 audio_file. All columns
        // except the id are TEXT.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_REPORTSAVE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ SERVICE + " TEXT,"+SNAME
                + " TEXT,"+ DESCRIPTION + " TEXT,"+UID
                + " TEXT,"+ TYPE + " TEXT,"+LATITUDE
                + " TEXT," + LONGITUDE + " TEXT,"+ IMAGE_FILE
                + " TEXT," + VIDEO_FILE + " TEXT,"+ AUDIO_FILE
                + " TEXT" + ")";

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
     * Stores one report from ten strings and leaves the id to SQLite. Columns are matched by name,
     * so Longitude can come before Latitude in the signature, and null arguments are stored as
     * NULL. The outcome of insert, the new id or -1, is not returned.
     */
    public void SaveReport(String service, String Sname, String Description,String Uid, String Type,String Longitude, String Latitude, String Image_fille, String Video_file, String Audio_file)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SERVICE, service);

        values.put(SNAME, Sname);

        values.put(DESCRIPTION, Description);
        values.put(UID, Uid);
        values.put(TYPE, Type);
        values.put(LONGITUDE, Longitude);
        values.put(LATITUDE, Latitude);
        values.put(IMAGE_FILE, Image_fille);
        values.put(VIDEO_FILE, Video_file);
        values.put(AUDIO_FILE, Audio_file);

        db.insert(TABLE_REPORTSAVE, null, values);
        db.close();
    }
    //RETRIVE the saved reports with the given id
    public ArrayList<SavingReportReqResModel> getAllSavedReport(String reportId)
    {
        ArrayList<SavingReportReqResModel> list=new ArrayList<SavingReportReqResModel>();
        // Filtering on the primary key yields zero or one element. A null reportId becomes the
        // text "null" and matches nothing.
        String selectQuery = "SELECT  * FROM " + TABLE_REPORTSAVE +" where "+ID+"=?"+" order by "+ ID;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(reportId)});
        if (cursor.moveToFirst())
        {
            do
            {
                SavingReportReqResModel SB = new SavingReportReqResModel();
                // Indexes 0 to 10 follow the column order in onCreate and must change with it.
                SB.setReport_id(cursor.getString(0));
                SB.setService(cursor.getString(1));
                SB.setSName(cursor.getString(2));
                SB.setDescription(cursor.getString(3));
                SB.setUid(cursor.getString(4));
                SB.setType(cursor.getString(5));
                SB.setLatitude(cursor.getString(6));
                SB.setLongitude(cursor.getString(7));
                SB.setImageFile(cursor.getString(8));
                SB.setVideoFile(cursor.getString(9));
                SB.setAudioFile(cursor.getString(10));

                list.add(SB);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns every saved report as a model object, or an empty list when the table has no rows.
     */
    public List<SavingReportReqResModel> getAllReport() {
        List<SavingReportReqResModel> list=new ArrayList<SavingReportReqResModel>();

        // There is no ORDER BY, so the list comes in whatever order SQLite returns the rows. Use
        // the id when order matters.
        String contactscheck="SELECT  * FROM " + TABLE_REPORTSAVE ;
        SQLiteDatabase db=this.getWritableDatabase();

        Cursor cursor = db.rawQuery(contactscheck, null);



        if (cursor.moveToFirst()) {

            do {

                SavingReportReqResModel SB;
                SB=new SavingReportReqResModel();
                // Uses the same positional mapping as getAllSavedReport. Both must be updated
                // together if the schema changes.
                SB.setReport_id(cursor.getString(0));
                SB.setService(cursor.getString(1));
                SB.setSName(cursor.getString(2));
                SB.setDescription(cursor.getString(3));
                SB.setUid(cursor.getString(4));
                SB.setType(cursor.getString(5));
                SB.setLatitude(cursor.getString(6));
                SB.setLongitude(cursor.getString(7));
                SB.setImageFile(cursor.getString(8));
                SB.setVideoFile(cursor.getString(9));
                SB.setAudioFile(cursor.getString(10));

                list.add(SB);
            }
            while (cursor.moveToNext());
        }


        cursor.close();
        db.close();
        // return report list
        return list;
    }

    //RETRIVE the service of a particular report
    public String getSaveREPORTNameFromID(String contact_id)
    {
        // Null is returned when the id matches no row. For a match, it reads column 1, the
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
     * Removes the row with this id, if any. The id is passed as a bound argument, so it is never
     * parsed as SQL.
     */
    public void clearAllReport(String contact_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM "+ TABLE_REPORTSAVE +" where "+ID+"=?", new Object[]{contact_id});
        db.close();
    }

    /**
     * Gives the highest id as text, or null for an empty table. For rows 3, 5 and 9 it returns
     * "9", the latest insert still present.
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
     * Gives the lowest id as text, or null for an empty table. For rows 3, 5 and 9 it returns "3",
     * the oldest surviving report.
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
     * Counts rows by fetching the whole table and reading the cursor size, so the result is 0 when
     * the table is empty. It uses the readable handle, and the query still walks every row.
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
