/*
 * Keeps a local image path for each notification id (n_id) in a one-table SQLite database.
 * addLocalPath inserts a row, and getLocalPath finds the path by n_id, returning an empty string
 * when none exists. updateLocalPath rewrites the path of existing rows only, so a first path must
 * be added before it can be updated. Each write opens and closes the database.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.LocalNotificationPath;

public class SaveLocalPathNotiDb extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "MostwantedImgPath";

    // Local image path table name
    private static final String TABLE_PATH = "local_image_path";

    // Local image path table column names
    private static final String KEY_ID = "id";
    private static final String N_ID = "n_id";
    private static final String PATH = "path";

    public SaveLocalPathNotiDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are id, n_id and path; id is assigned by SQLite and n_id has no unique
        // constraint, so repeated adds create duplicate rows.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_PATH + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + N_ID + " TEXT,"
                + PATH + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PATH);

        // Create tables again
        onCreate(db);

    }

    // Adding new local path
    public void addLocalPath(LocalNotificationPath path) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(N_ID, path.getNid());
        values.put(PATH, path.getPath());

        db.insert(TABLE_PATH, null, values);
        db.close();
    }


    // Get the stored path for a nid, or an empty string if none
    public String getLocalPath(String nId) {
        // An empty result means no row matched this n_id.
        SQLiteDatabase db = this.getWritableDatabase();
        String path = "";
        String selectQuery = "SELECT * FROM " + TABLE_PATH
                + " where " + N_ID + " = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(nId)});
        if (cursor.moveToFirst()) {
            // With duplicate n_id rows, only the first row's path is returned.
            path= cursor.getString(cursor.getColumnIndex(PATH));
        }
        cursor.close();
        return path;
    }

    // Update local path of a nid
    public void updateLocalPath(String path,String nid) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // A null path is stored as the text "null", which getLocalPath would later return as a
        // non-empty path.
        values.put(PATH, ""+path);

        // updating row
        db.update(TABLE_PATH, values, N_ID + "=?", new String[]{String.valueOf(nid)});
        db.close();// Closing database connection
    }
}
