package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.GroupModel;

import java.util.ArrayList;

/**
 * Local copy of the user's friend groups as the server last listed them, so the group list can
 * be shown offline. ViewGroupFragment clears it and adds every group of a fresh reply.
 */
public class FindMeDb extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HAWK_FINDME_GROUPS";
    private static final String TABLE_GROUP = "group_tbl";
    private static final String KEY_ID = "id";
    private static final String GROUP_ID = "group_id";
    private static final String GROUP_NAME = "group_name";
    private static final String CREATED_DATE = "created_date";

    public FindMeDb(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // KEY_ID keeps the order in which the groups were added, which is the server's order.
        String CREATE_GROUP_TABLE = " CREATE TABLE " + TABLE_GROUP + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + GROUP_ID + " TEXT,"
                + GROUP_NAME + " TEXT,"
                + CREATED_DATE + " TEXT"
                + " )";

        db.execSQL(CREATE_GROUP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GROUP);

        // create new tables
        onCreate(db);
    }

    /*
     * add new group
     */
    public void addGroup(GroupModel group) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(GROUP_ID, group.getGroup_id());
        values.put(GROUP_NAME, group.getGroup_name());
        values.put(CREATED_DATE, group.getCreated_date());

        // insert row
        db.insert(TABLE_GROUP, null, values);
        db.close(); // Closing database connection
    }

    /*
     * get all groups, in the order they were added; empty when none is stored
     */
    public ArrayList<GroupModel> getAllGroup() {
        ArrayList<GroupModel> groupList = new ArrayList<GroupModel>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_GROUP + " ORDER BY " + KEY_ID, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            do {
                GroupModel group = new GroupModel();
                group.setGroup_id(c.getString(c.getColumnIndex(GROUP_ID)));
                group.setGroup_name(c.getString(c.getColumnIndex(GROUP_NAME)));
                group.setCreated_date(c.getString(c.getColumnIndex(CREATED_DATE)));

                groupList.add(group);
            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return groupList;
    }

    /*
     *  delete all groups
     */
    public void clearAllGroup() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_GROUP, null, null);
        db.close();
    }
}
