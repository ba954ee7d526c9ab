package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import elrenor.hawk.security.crimealert.model.FindMeNotificationModel_ReadUnread;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one read/unread status per Find Me notification id (fn_id). Status is stored as text: "0"
 * is unread, and changeStatus writes "1". fn_id has no unique constraint; callers use checkExist
 * before addReport to keep one row per id.
 */
public class FindMeNotificationReadUnreadDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_FINDME_UNREAD";
    private static final String TABLE_REPORT = "findme_read_unread";
    private static final String KEY_ID = "id";
    private static final String STATUS = "status";
    private static final String FN_ID = "fn_id";
    private static final String UNREAD = "0";
    private static final String READ = "1";

    public FindMeNotificationReadUnreadDb(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = " CREATE TABLE " + TABLE_REPORT + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + FN_ID + " TEXT,"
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

    // ------------------------ "Find Me Read and Unread" table methods ----------------//

    /*
     * add new Find Me notification
     */
    public void addReport(FindMeNotificationModel_ReadUnread notification) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FN_ID, notification.getFN_id());
        values.put(STATUS, notification.getStatus());

        // insert row
        db.insert(TABLE_REPORT, null, values);
        db.close(); // Closing database connection
    }

    /*
     * get all Find Me notifications
     */
    public List<FindMeNotificationModel_ReadUnread> getAllReport() {
        List<FindMeNotificationModel_ReadUnread> notificationList = new ArrayList<FindMeNotificationModel_ReadUnread>();

        // Rows come back in the order they were added, which is the order of the server list.
        // FindMeNotificationList pairs them by index with the notifications.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_REPORT + " ORDER BY " + KEY_ID, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                FindMeNotificationModel_ReadUnread notification = new FindMeNotificationModel_ReadUnread();
                notification.setFN_id(c.getString(c.getColumnIndex(FN_ID)));
                notification.setStatus(c.getString(c.getColumnIndex(STATUS)));

                notificationList.add(notification);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return notificationList;
    }

    /*
     * check if exsit
     */
    public boolean checkExist(String fnId) {
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor c = db.rawQuery(
                "Select * from  " + TABLE_REPORT + " where " + FN_ID + " = ?",
                new String[]{String.valueOf(fnId)});

        boolean exists = c.getCount() > 0;
        c.close();
        db.close();
        return exists;
    }

    /*
     * change Status to read
     */
    public void changeStatus(String fnId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Updates every row with this fn_id; an unknown id changes nothing and adds no row.
        values.put(STATUS, READ);

        // Updating row
        db.update(TABLE_REPORT, values, FN_ID + "=?", new String[]{String.valueOf(fnId)});
        db.close(); // Closing database connection
    }

    /*
     * get status
     */
    public String getStatus(String fnId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Stays "" when no row (or a NULL status) matches, so callers can call equals on it.
        String status = "";

        Cursor c = db.rawQuery(
                "Select " + STATUS + " from  " + TABLE_REPORT + " where " + FN_ID + " = ?",
                new String[]{String.valueOf(fnId)});

        if (c.moveToFirst() && !c.isNull(0)) {
            status = c.getString(0);
        }

        c.close();
        db.close(); // Closing database connection
        return status;
    }

    /*
     *  delete all Find Me notifications
     */
    public void clearAllReports() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REPORT, null, null);
        db.close();
    }

    /*
     * delete a single Find Me notification
     */
    public void deleteReport(String fnId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_REPORT, FN_ID + "=?", new String[]{String.valueOf(fnId)});
        db.close();
    }

    /*
     * get total unread Find Me notifications (status "0")
     */
    public int getTotalUnreadNotification() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from " + TABLE_REPORT + " where " + STATUS + " = ?",
                new String[]{UNREAD});
        int unreadCount = cursor.getCount();
        Log.e("Find Me Countttt ", "Count :- " + unreadCount);
        cursor.close();
        db.close();
        return unreadCount;
    }

    /*
     * Get list of Find Me ids with status 1 (read), which NetworkStateReceiver sends to the server
     */
    public List<String> getUnreadStatusId() {
        List<String> idList = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(
                "Select " + FN_ID + " from " + TABLE_REPORT + " where " + STATUS + " = ?",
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
