package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import elrenor.hawk.security.crimealert.model.ReportModel_ReadUnread;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one read/unread status per incident report id (c_id). Status is stored as text: "0" is
 * unread, and changeStatus writes "1". c_id has no unique constraint; callers use checkExist
 * before addReport to keep one row per id.
 */
public class IncidentReportsReadUnreadDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_INCIDENT_UNREAD";
    private static final String TABLE_REPORT = "incident_read_unread";
    private static final String KEY_ID = "id";
    private static final String STATUS = "status";
    private static final String C_ID = "c_id";
    private static final String UNREAD = "0";
    private static final String READ = "1";

    public IncidentReportsReadUnreadDb(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = " CREATE TABLE " + TABLE_REPORT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + C_ID + " TEXT,"
                + STATUS + " TEXT"
                + " )";

        db.execSQL(CREATE_TABLE);
    }

    /**
     * Any DATABASE_VERSION bump drops the table, so all stored statuses are lost rather than
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPORT);

        // create new tables
        onCreate(db);
    }

    // ------------------------ "Report Read and Unread" table methods ----------------//

    /*
     * add new report
     */
    public void addReport(ReportModel_ReadUnread report) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(C_ID, report.getC_id());
        values.put(STATUS, report.getStatus());

        // insert row
        db.insert(TABLE_REPORT, null, values);
        db.close(); // Closing database connection
    }

    /*
     * get all reports
     */
    public List<ReportModel_ReadUnread> getAllReport() {
        List<ReportModel_ReadUnread> reportList = new ArrayList<ReportModel_ReadUnread>();

        // Rows come back in the order they were added, which is the order of the server list.
        // The report lists pair them by index with the reports.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_REPORT + " ORDER BY " + KEY_ID, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                ReportModel_ReadUnread report = new ReportModel_ReadUnread();
                report.setC_id(c.getString(c.getColumnIndex(C_ID)));
                report.setStatus(c.getString(c.getColumnIndex(STATUS)));

                reportList.add(report);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return reportList;
    }

    /*
     * check if exsit
     */
    public boolean checkExist(String cId) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(
                "Select * from  " + TABLE_REPORT + " where " + C_ID + " = ?",
                new String[]{String.valueOf(cId)});

        boolean exists = c.getCount() > 0;
        c.close();
        db.close();
        return exists;
    }

    /*
     * change Status to read
     */
    public void changeStatus(String cId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Updates every row with this c_id; an unknown id changes nothing and adds no row.
        values.put(STATUS, READ);

        // Updating row
        db.update(TABLE_REPORT, values, C_ID + "=?", new String[]{String.valueOf(cId)});
        db.close(); // Closing database connection
    }

    /*
     * get status
     */
    public String getStatus(String cId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Stays "" when no row (or a NULL status) matches, so callers can call equals on it.
        String status = "";

        Cursor c = db.rawQuery(
                "Select " + STATUS + " from  " + TABLE_REPORT + " where " + C_ID + " = ?",
                new String[]{String.valueOf(cId)});

        if (c.moveToFirst() && !c.isNull(0)) {
            status = c.getString(0);
        }

        c.close();
        db.close(); // Closing database connection
        return status;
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
     * delete a single report
     */
    public void deleteReport(String cId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REPORT, C_ID + "=?", new String[]{String.valueOf(cId)});
        db.close();
    }

    /*
     * get total unread reports (status "0")
     */
    public int getTotalUnreadNotification() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + TABLE_REPORT + " where " + STATUS + " = ?",
                new String[]{UNREAD});
        int unreadCount = cursor.getCount();
        Log.e("Incident Countttt ", "Count :- " + unreadCount);
        cursor.close();
        db.close();
        return unreadCount;
    }

    /*
     * Get list of report ids with status 1 (read), which NetworkStateReceiver sends to the server
     */
    public List<String> getUnreadStatusId() {
        List<String> idList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(
                "Select " + C_ID + " from " + TABLE_REPORT + " where " + STATUS + " = ?",
                new String[]{READ});

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                idList.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return idList;
    }
}
