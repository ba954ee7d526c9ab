/*
 * Keeps a local file path for each c_id, together with a category, in a small SQLite table.
 * addLocalPath inserts a row, and getLocalPath looks a path up by c_id, returning an empty string
 * when none is stored. updateLocalPath rewrites the path of rows already present and never
 * inserts, so a first path for a c_id must go through addLocalPath.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.LocalPath;

public class SaveLocalPathDb extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "EagleEyee";

    // Local path table name
    private static final String TABLE_PATH = "localpath";

    // Local path table column names
    private static final String KEY_ID = "id";
    private static final String C_ID = "c_id";
    private static final String CATEGORY = "category";
    private static final String PATH = "path";

    public SaveLocalPathDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are id, c_id, category and path; category is written by addLocalPath but no
        // method here filters on it or reads it back.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_PATH + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + C_ID + " TEXT,"
                + CATEGORY + " TEXT," + PATH + " TEXT" + ")";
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
    public void addLocalPath(LocalPath path) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(C_ID, path.getCid());
        values.put(CATEGORY, path.getCategory());
        values.put(PATH, path.getPath());

        db.insert(TABLE_PATH, null, values);
        db.close();
    }


    // Get the stored path for a cid, or an empty string if none
    public String getLocalPath(String cId) {
        // The default of "" is how a caller tells that no path is stored for this c_id.
        SQLiteDatabase db = this.getWritableDatabase();
        String path = "";
        String selectQuery = "SELECT * FROM " + TABLE_PATH
                + " where " + C_ID + " = ?";

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(cId)});
        if (cursor.moveToFirst()) {
            // If addLocalPath was called twice for one c_id, this returns the path of the first
            // row the query yields.
            path= cursor.getString(cursor.getColumnIndex(PATH));
        }
        cursor.close();
        return path;
    }

   // Update local path of a cid
    public void updateLocalPath(String path,String cid) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Concatenation turns a null path into the text "null", which getLocalPath then returns as
        // a non-empty value instead of "".
        values.put(PATH, ""+path);

        // updating row
        db.update(TABLE_PATH, values, C_ID + "=?", new String[]{String.valueOf(cid)});
        db.close();// Closing database connection
    }
}
