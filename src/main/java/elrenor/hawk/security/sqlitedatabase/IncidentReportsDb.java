package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.Report_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the user's incident reports as the server last listed them, so the list can be
 * shown offline. The screens clear it and add every report of a fresh reply.
 */
public class IncidentReportsDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_INCIDENT_REPORTS";
    private static final String TABLE_REPORT = "incident_reports";
    private static final String KEY_ID = "id";
    private static final String C_ID = "c_id";
    private static final String AUDIO = "audio";
    private static final String VIDEO = "video";
    private static final String DESCRIPTION = "description";
    private static final String IMAGE = "image";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String POSTED_ON = "posted_on";
    private static final String STATUS = "status";
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String SHARE_FLAG = "share_flag";

    /**
     * Created with no argument: it opens with ImagePath.getReportContext(), which the screens that
     * use it (Incidentdemo, IncidentReports, CrimeCategoryFragment, ReportCrimeFragment...) set
     * before creating it. NotificationReadUnreadDb opens the same way.
     */
    public IncidentReportsDb()
    {
        super(ImagePath.getReportContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID gives the order of insertion, which is the order of the server list. The lists
        // pair these rows by index with the rows of IncidentReportsReadUnreadDb.
        String CREATE_REPORT_TABLE = " CREATE TABLE " + TABLE_REPORT + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + C_ID + " TEXT,"
                + AUDIO + " TEXT,"
                + VIDEO + " TEXT,"
                + DESCRIPTION + " TEXT,"
                + IMAGE + " TEXT,"
                + LATITUDE + " TEXT,"
                + LONGITUDE + " TEXT,"
                + POSTED_ON + " TEXT,"
                + STATUS + " TEXT,"
                + TITLE + " TEXT,"
                + TYPE + " TEXT,"
                + SHARE_FLAG + " TEXT"
                + " )";

        db.execSQL(CREATE_REPORT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT);

        // create new tables
        onCreate(db);
    }

    /*
     * add new report
     */
    public void addReport(Report_Model report) {
        // Inserts without looking for an existing row with this c_id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(C_ID, report.getC_id());
        values.put(AUDIO, report.getAudio());
        values.put(VIDEO, report.getVideo());
        values.put(DESCRIPTION, report.getDescription());
        values.put(IMAGE, report.getImage());
        values.put(LATITUDE, report.getLatitude());
        values.put(LONGITUDE, report.getLongitude());
        values.put(POSTED_ON, report.getPosted_on());
        values.put(STATUS, report.getStatus());
        values.put(TITLE, report.getTitle());
        values.put(TYPE, report.getType());
        values.put(SHARE_FLAG, report.getShare_flag());

        // insert row
        db.insert(TABLE_REPORT, null, values);
        db.close(); // Closing database connection
    }

    /*
     * get all reports, in the order they were added
     */
    public List<Report_Model> getAllReport() {
        List<Report_Model> reportList = new ArrayList<Report_Model>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_REPORT + " ORDER BY " + KEY_ID, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                Report_Model report = new Report_Model();
                report.setC_id(c.getString(c.getColumnIndex(C_ID)));
                report.setAudio(c.getString(c.getColumnIndex(AUDIO)));
                report.setVideo(c.getString(c.getColumnIndex(VIDEO)));
                report.setDescription(c.getString(c.getColumnIndex(DESCRIPTION)));
                report.setImage(c.getString(c.getColumnIndex(IMAGE)));
                report.setLatitude(c.getString(c.getColumnIndex(LATITUDE)));
                report.setLongitude(c.getString(c.getColumnIndex(LONGITUDE)));
                report.setPosted_on(c.getString(c.getColumnIndex(POSTED_ON)));
                report.setStatus(c.getString(c.getColumnIndex(STATUS)));
                report.setTitle(c.getString(c.getColumnIndex(TITLE)));
                report.setType(c.getString(c.getColumnIndex(TYPE)));
                report.setShare_flag(c.getString(c.getColumnIndex(SHARE_FLAG)));

                reportList.add(report);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return reportList;
    }

    /*
     * number of stored reports
     */
    public int getProfilesCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_REPORT, null);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    /*
     *  delete all reports
     */
    public void clearAllReports() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REPORT, null, null);
        db.close();
    }

    /*
     * delete the report(s) with this c_id
     */
    public void deleteReport(String c_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REPORT, C_ID + "=?", new String[]{String.valueOf(c_id)});
        db.close();
    }
}
