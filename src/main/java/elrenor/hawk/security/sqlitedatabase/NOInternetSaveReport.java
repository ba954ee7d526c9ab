package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.SavingReportModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline store for crime reports written while there is no network, one row per report. It has
 * the columns of NoInternetSaveReportAccidents without reportable and dash type. Every value is
 * kept as TEXT, so it comes back exactly as it was passed in.
 */
public class NOInternetSaveReport extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "NONETSAVEREPORT";
    /**
     * Raising this runs onUpgrade, which drops the table and every report still stored in it.
     */
    private static final int DATABASE_VERSION=1;
    private static final String TABLE_REPORTSAVE = "Report_tbl";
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
    private  static final String IMAGE_FILE="image_file";
    private  static final String VIDEO_FILE="video_file";
    private  static final String AUDIO_FILE="audio_file";
    private  static final String SENTTO="sent_to";
    private static final String USERTYPE = "user_type";

    public NOInternetSaveReport(Context context)
    {
        super(context, DATABASE_NAME, null,  DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // AUTOINCREMENT keeps ids rising and never reuses a deleted one, which the first and last
        // lookups rely on.
        String CREATE_REPORT_TABLE = "CREATE TABLE " + TABLE_REPORTSAVE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SERVICE + " TEXT," + AMPC_NUMBER + " TEXT," + EKEDPSUBTYPE + " TEXT,"
                + SNAME + " TEXT," + DESCRIPTION + " TEXT," + UID + " TEXT,"
                + TYPE + " TEXT," + LATITUDE + " TEXT," + LONGITUDE + " TEXT,"
                + IMAGE_FILE + " TEXT," + VIDEO_FILE + " TEXT," + AUDIO_FILE + " TEXT,"
                + SENTTO + " TEXT," + USERTYPE + " TEXT" + ")";

        db.execSQL(CREATE_REPORT_TABLE);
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
     * Longitude comes before latitude, as in the sibling stores. A null argument is stored as SQL
     * NULL (the image, video and audio files are often null). The new id is not returned;
     * getLastSaveREPORTNameFromID reads it back afterwards.
     */
    public void SaveReport(String service, String Ampcnumber, String Ekedpsubtype, String Sname, String Description, String Uid, String Type, String Longitude, String Latitude, String Sentto, String User_Type, String Image_file, String Video_file, String Audio_file)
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
        values.put(IMAGE_FILE, Image_file);
        values.put(VIDEO_FILE, Video_file);
        values.put(AUDIO_FILE, Audio_file);

        // Inserting Row
        db.insert(TABLE_REPORTSAVE, null, values);
        db.close(); // Closing database connection
    }

    //RETRIVE the saved reports with the given id
    public ArrayList<SavingReportModel> getAllSavedReport(String reportId)
    {
        // The filter is on the primary key, so the list holds at most one report. A null id
        // becomes the text "null" and matches no row, giving an empty list.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_REPORTSAVE + " where " + ID + "=?" + " order by " + ID,
                new String[]{String.valueOf(reportId)});
        ArrayList<SavingReportModel> list = readReports(cursor);
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Every saved report, oldest first. An empty table gives an empty list.
     */
    public List<SavingReportModel> getAllReport()
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_REPORTSAVE + " order by " + ID, null);
        List<SavingReportModel> list = readReports(cursor);
        cursor.close();
        db.close();
        return list;
    }

    private ArrayList<SavingReportModel> readReports(Cursor cursor)
    {
        ArrayList<SavingReportModel> list = new ArrayList<SavingReportModel>();
        if (cursor.moveToFirst())
        {
            do
            {
                SavingReportModel SB = new SavingReportModel();
                SB.setReport_id(cursor.getString(cursor.getColumnIndex(ID)));
                SB.setService(cursor.getString(cursor.getColumnIndex(SERVICE)));
                SB.setAmpcNumber(cursor.getString(cursor.getColumnIndex(AMPC_NUMBER)));
                SB.setEkedpSubType(cursor.getString(cursor.getColumnIndex(EKEDPSUBTYPE)));
                SB.setSName(cursor.getString(cursor.getColumnIndex(SNAME)));
                SB.setDescription(cursor.getString(cursor.getColumnIndex(DESCRIPTION)));
                SB.setUid(cursor.getString(cursor.getColumnIndex(UID)));
                SB.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                SB.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                SB.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                SB.setImageFile(cursor.getString(cursor.getColumnIndex(IMAGE_FILE)));
                SB.setVideoFile(cursor.getString(cursor.getColumnIndex(VIDEO_FILE)));
                SB.setAudioFile(cursor.getString(cursor.getColumnIndex(AUDIO_FILE)));
                SB.setSentTo(cursor.getString(cursor.getColumnIndex(SENTTO)));
                SB.setUserType(cursor.getString(cursor.getColumnIndex(USERTYPE)));

                list.add(SB);
            }
            while (cursor.moveToNext());
        }
        return list;
    }

    //RETRIVE the service of a particular report
    public String getSaveREPORTNameFromID(String contact_id)
    {
        // The result stays null when no row has this id.
        String SavableContact=null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + SERVICE + " FROM " + TABLE_REPORTSAVE + " where " + ID + "=?",
                new String[]{String.valueOf(contact_id)});
        if (cursor.moveToFirst())
        {
            SavableContact=cursor.getString(0);
        }
        cursor.close();
        db.close();

        return SavableContact;
    }

    public String getLastSaveREPORTNameFromID()
    {
        // The highest id is the newest report. Returns it as decimal text, e.g. "12", or null when
        // the table is empty.
        return getEdgeId("DESC");
    }

    public String getFirstSaveREPORTNameFromID()
    {
        // The lowest id is the oldest report still stored; null when the table is empty.
        return getEdgeId("ASC");
    }

    private String getEdgeId(String order)
    {
        String SavableContact=null;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + ID + " FROM " + TABLE_REPORTSAVE + " ORDER BY " + ID + " " + order + " LIMIT 1", null);
        if (cursor.moveToFirst())
        {
            SavableContact=cursor.getString(0);
        }
        cursor.close();
        db.close();
        return SavableContact;
    }

    public int getProfilesCount()
    {
        // Number of saved reports; 0 on an empty table.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_REPORTSAVE, null);
        int i=cursor.getCount();
        cursor.close();
        db.close();
        return i;
    }

    /**
     * Deletes every saved report. The AUTOINCREMENT counter is kept, so new ids go on rising.
     */
    public void clearAllReports()
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_REPORTSAVE, null, null);
        db.close();
    }

    /**
     * Deletes the saved report with this id, once it has been sent.
     */
    public void deleteReport(String reportId)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_REPORTSAVE, ID + "=?", new String[]{reportId});
        db.close();
    }

}
