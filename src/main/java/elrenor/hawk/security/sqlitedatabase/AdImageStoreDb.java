package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local paths of the two downloaded ad images: the first-screen ad and the second one. There is
 * one row per slot; storing a path again replaces the slot's previous path.
 */
public class AdImageStoreDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_AD_IMAGES";
    private static final String TABLE_AD_IMAGE = "ad_image";
    private static final String SLOT = "slot";
    private static final String PATH = "path";
    private static final int FIRST_IMAGE = 1;
    private static final int SECOND_IMAGE = 2;

    public AdImageStoreDb(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_AD_TABLE = " CREATE TABLE " + TABLE_AD_IMAGE + "("
                + SLOT + " INTEGER PRIMARY KEY,"
                + PATH + " TEXT"
                + " )";

        db.execSQL(CREATE_AD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AD_IMAGE);

        // create new tables
        onCreate(db);
    }

    public void addFirstImage(String path) {
        addImage(FIRST_IMAGE, path);
    }

    public void addSecondImage(String path) {
        addImage(SECOND_IMAGE, path);
    }

    public boolean checkFirstImageExist() {
        return getImage(FIRST_IMAGE) != null;
    }

    public boolean checkSecondImageExist() {
        return getImage(SECOND_IMAGE) != null;
    }

    /**
     * The stored path, or "" when none is stored, so Uri.parse on the result does not throw.
     */
    public String getFirstImage() {
        String path = getImage(FIRST_IMAGE);
        return path != null ? path : "";
    }

    public String getSecondImage() {
        String path = getImage(SECOND_IMAGE);
        return path != null ? path : "";
    }

    private void addImage(int slot, String path) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SLOT, slot);
        values.put(PATH, path);

        // The slot is the primary key, so this replaces the row stored for it before.
        db.insertWithOnConflict(TABLE_AD_IMAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close(); // Closing database connection
    }

    // Path stored for the slot, or null when there is none (or it was stored as null).
    private String getImage(int slot) {
        SQLiteDatabase db = this.getReadableDatabase();
        String path = null;

        Cursor c = db.rawQuery("Select " + PATH + " from " + TABLE_AD_IMAGE + " where " + SLOT + " = ?",
                new String[]{String.valueOf(slot)});
        if (c.moveToFirst()) {
            path = c.getString(0);
        }

        c.close();
        db.close();
        return path;
    }
}
