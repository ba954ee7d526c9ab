/*
 * Keeps a text status flag ("0" or "1") for each notification id in a one-table SQLite database,
 * so the app can count notifications still at "0" and list those at "1". Rows go in through
 * addReport and are later switched to "1" by changeStatus. They are read back by getStatus,
 * checkExist, getAllReport, getTotalUnreadNotification and getUnreadStatusId, all keyed by the
 * n_id text. Each method opens the helper's database and closes it before returning. Nothing keeps
 * n_id unique, so a caller wanting one row per notification must test checkExist before addReport.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import elrenor.hawk.security.crimealert.model.ImagePath;
import elrenor.hawk.security.crimealert.model.NotificationModel_ReadUnread;

import java.util.ArrayList;
import java.util.List;

public class NotificationReadUnreadDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_NOTIFICATION_UNREAD";
    private static final String TABLE_REPORT = "notification_read_unread";
    private static final String KEY_ID = "id";
    private static final String STATUS = "status";
    private static final String N_ID = "n_id";

    public NotificationReadUnreadDb(Context context)
    {
        // Opens with ImagePath.getReportContext() instead of the context argument, which is used
        // only until a screen has set it (a screen opened from a notification in a new process).
        super(ImagePath.getReportContext() != null ? ImagePath.getReportContext() : context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column positions are id 0, n_id 1, status 2; getTotalUnreadNotification reads status by
        // position 2, so inserting a column before status would break that count. The id value is
        // assigned by SQLite because inserts never supply it.
        String CREATE_MW_TABLE = " CREATE TABLE " + TABLE_REPORT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + N_ID + " TEXT,"
                + STATUS + " TEXT"
                + " )";

        db.execSQL(CREATE_MW_TABLE);
    }

    /**
     * Raising DATABASE_VERSION runs this, which discards every stored status rather than migrating
     * it.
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
    public void addReport(NotificationModel_ReadUnread mostWantedReport) {
        // No duplicate check: calling this twice with the same n_id leaves two rows, and both are
        // counted by getTotalUnreadNotification.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(N_ID, mostWantedReport.getN_id());
        values.put(STATUS, mostWantedReport.getStatus());

        // insert row
        db.insert(TABLE_REPORT, null, values);
        db.close(); // Closing database connection
    }

    /*
     * get all reports
     */
    public List<NotificationModel_ReadUnread> getAllReport() {
        List<NotificationModel_ReadUnread> umostWantedReportList = new ArrayList<NotificationModel_ReadUnread>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_REPORT + " ORDER BY "
                + N_ID + " DESC ";

        // n_id is TEXT, so the descending order is by characters, not numbers: "9" sorts before
        // "10" because '9' > '1'.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                NotificationModel_ReadUnread mostWantedReport = new NotificationModel_ReadUnread();

                mostWantedReport.setN_id(c
                        .getString(c.getColumnIndex(N_ID)));
                mostWantedReport.setStatus(c.getString(c
                        .getColumnIndex(STATUS)));


                umostWantedReportList.add(mostWantedReport);

            } while (c.moveToNext());
        }


        c.close();
        db.close();

        return umostWantedReportList;
    }

    /*
     * check if exsit
     */
    public boolean checkExist(String nId) {
        SQLiteDatabase db = this.getWritableDatabase();

        // String.valueOf on a null String gives the text "null", so a null id only matches rows
        // whose n_id is literally that text.
        Cursor c = db.rawQuery(
                "Select * from  " + TABLE_REPORT + " where " + N_ID + " = ?",
                new String[]{String.valueOf(nId)});

        if (c.getCount() > 0) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }

    }

    /*
     * change Status
     */
    public void changeStatus(String nId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // "1" is the value getTotalUnreadNotification does not count (it counts "0"), so after
        // this call the row drops out of that count; every row with the given n_id is updated, and
        // no row is inserted when none matches.
        values.put(STATUS, "1");

        // Updating row
        db.update(TABLE_REPORT, values, N_ID + "=?", new String[]{String.valueOf(nId)});
        db.close(); // Closing database connection
    }

    /*
     * get status
     */
    public String getStatus(String nId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Stays empty when no row matches; with duplicate n_id rows the status of the first row
        // returned wins.
        String status = "";

        Cursor c = db.rawQuery(
                "Select "+STATUS+" from  " + TABLE_REPORT + " where " + N_ID + " = ?",
                new String[]{String.valueOf(nId)});

        if (c.moveToFirst()) {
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
        // Removes rows only; the table and its schema remain, unlike onUpgrade.
        db.execSQL("DELETE FROM " + TABLE_REPORT);
        db.close();
    }

    /*
     * delete a single report
     */
    public void deleteReport(String n_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Deletes every row carrying this n_id, duplicates included.
        db.delete(TABLE_REPORT, N_ID + "=?", new String[]{String.valueOf(n_id)});
        db.close();

    }

    /*
     * get total unread Notification
     */
    public int getTotalUnreadNotification() {
        int unreadCount = 0;
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from " + TABLE_REPORT,
                null);
        if (cursor.moveToFirst()) {
            do {
                // Index 2 is the status column; NULL statuses are skipped and only "0" is counted,
                // so a row with status "1" or any other text is not counted.
                if (!cursor.isNull(2)) {
                    if (cursor.getString(2).equalsIgnoreCase("0")) {
                        unreadCount++;
                    }

                }

            } while (cursor.moveToNext());
        }
        Log.e("Notification Countttt ", "Count :- " + unreadCount);
        cursor.close();
        sqLiteDatabase.close();
        return unreadCount;
    }

    /*
   * Get list of notification ids with status 1
   */
    public List<String> getUnreadStatusId() {
        List<String> umostWantedReportList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        // status has TEXT affinity, so SQLite compares the literal 1 as the text '1' and rows
        // stored by changeStatus match.
        Cursor c = db.rawQuery(
                "Select " +N_ID+ " from " + TABLE_REPORT +" where status=1", null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                String n_id= c.getString(0);
                umostWantedReportList.add(n_id);
            } while (c.moveToNext());
        }
        c.close();
        db.close();

        return umostWantedReportList;
    }
}
