/*
 * Stores the registration form fields in a one-table SQLite database and hands them back as a
 * single RegistrationModel. addRegistration writes one full row, getRegistrsationDetails reads the
 * table back into one model, and clearRegistrationDetails or deleteRegistration remove rows. Every
 * column is TEXT apart from the auto-assigned id. Each method opens and closes the database
 * itself. Nothing limits the table to one row, so the read side folds all rows into a single
 * object.
 */
package elrenor.hawk.security.sqlitedatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import elrenor.hawk.security.crimealert.model.RegistrationModel;

public class RegistrationDB extends SQLiteOpenHelper {

    /**
     * Raising this runs onUpgrade, which drops the table, so all stored registration data is lost
     * rather than migrated.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "EagleEyeRegistration";


    private static final String TABLE_REGISTRATION = "registration";

    // Registration table column names
    private static final String R_ID = "id";
    /**
     * Each constant is the literal column name on disk; changing a value without raising
     * DATABASE_VERSION leaves existing databases with the old column, and getColumnIndex would
     * then return -1 for it.
     */
    private static final String TASK = "task";
    private static final String REQ = "req";
    private static final String FNAME = "f_name";
    private static final String LNAME = "l_name";
    private static final String STATE_ID = "state_id";
    private static final String CITY_ID = "city_id";
    private static final String COUNTRY_ID = "country_id";
    private static final String MIN = "min";
    private static final String MAX = "max";
    private static final String GENDER = "gender";
    private static final String MARRIED = "married";
    private static final String CHILDREN = "childern";
    private static final String INTERESTED = "interested";
    private static final String INDUSTRY = "industry";
    private static final String DEVICE_ID = "deviceid";
    private static final String DEVICE_TYPE = "devicetype";
    private static final String LGA_ID = "lga_id";
    private static final String CELL_NUMBER = "cell_number";
    private static final String EMEI = "mobile_emei";

    public RegistrationDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is INTEGER PRIMARY KEY and addRegistration never sets it, so SQLite
        // assigns it; getRegistrsationDetails never reads it back.
        String CREATE_REPORT_TABLE = "CREATE TABLE " + TABLE_REGISTRATION+ " ("
                + R_ID+ " INTEGER PRIMARY KEY,"
                +TASK + " TEXT,"
                + REQ + " TEXT,"
                + FNAME + " TEXT,"
                + LNAME + " TEXT,"
                + STATE_ID + " TEXT,"
                + CITY_ID +" TEXT,"
                + COUNTRY_ID+" TEXT,"
                + MIN + " TEXT,"
                + MAX + " TEXT,"
                + GENDER + " TEXT,"
                + MARRIED + " TEXT,"
                + CHILDREN +" TEXT,"
                + INTERESTED + " TEXT,"
                + INDUSTRY + " TEXT,"
                + DEVICE_ID + " TEXT,"
                + DEVICE_TYPE +" TEXT,"
                + LGA_ID +" TEXT,"
                + CELL_NUMBER +" TEXT,"
                + EMEI +" TEXT"+")";

        db.execSQL(CREATE_REPORT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REGISTRATION);

        // Create tables again
        onCreate(db);

    }

    //Adding new Registration details
    public void addRegistration(RegistrationModel registrationModel){
        // Appends a new row each call; it does not replace an earlier registration, so callers
        // wanting a single row must clear first.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TASK, registrationModel.getTASK());
        values.put(REQ, registrationModel.getREQ());
        values.put(FNAME, registrationModel.getFNAME());
        // These four fields go through string concatenation, so a null getter result is stored as
        // the text "null" rather than SQL NULL, and a non-String value is stored as its string
        // form.
        values.put(LNAME, ""+registrationModel.getLNAME());
        values.put(STATE_ID, ""+registrationModel.getSTATE_ID());
        values.put(CITY_ID, "" + registrationModel.getCITY_ID());
        values.put(COUNTRY_ID, "" + registrationModel.getCOUNTRY_ID());
        values.put(MIN, registrationModel.getMIN());
        values.put(MAX, registrationModel.getMAX());
        values.put(GENDER, registrationModel.getGENDER());
        values.put(MARRIED, registrationModel.getMARRIED());
        values.put(CHILDREN, registrationModel.getCHILDREN());
        values.put(INTERESTED, registrationModel.getINTERESTED());
        values.put(INDUSTRY, registrationModel.getINDUSTRY());
        values.put(DEVICE_ID, registrationModel.getDEVICE_ID());
        values.put(DEVICE_TYPE, registrationModel.getDEVICE_TYPE());
        values.put(LGA_ID, registrationModel.getLGA_ID());
        values.put(CELL_NUMBER, registrationModel.getCELL_NUMBER());
        values.put(EMEI, registrationModel.getEMEI());

        db.insert(TABLE_REGISTRATION, null, values);
        db.close();
    }

    // Getting All Registration details
    public RegistrationModel getRegistrsationDetails() {

        // No ORDER BY, so which row the loop reads last follows SQLite's scan order.
        String selectQuery = "SELECT  * FROM " + TABLE_REGISTRATION;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // Created before the cursor is read, so an empty table still returns a model, with every
        // field left unset.
        RegistrationModel registrationModel = new RegistrationModel();

        if (c.moveToFirst()) {
            // The same model is overwritten on each pass; with two stored rows, the fields of the
            // second row read are the ones returned.
            do {

                registrationModel.setTASK(c.getString(c.getColumnIndex(TASK)));
                registrationModel.setREQ(c.getString(c.getColumnIndex(REQ)));
                registrationModel.setFNAME(c.getString(c.getColumnIndex(FNAME)));
                registrationModel.setLNAME(c.getString(c.getColumnIndex(LNAME)));
                registrationModel.setSTATE_ID(c.getString(c.getColumnIndex(STATE_ID)));
                registrationModel.setCITY_ID(c.getString(c.getColumnIndex(CITY_ID)));
                registrationModel.setCOUNTRY_ID(c.getString(c.getColumnIndex(COUNTRY_ID)));
                registrationModel.setMIN(c.getString(c.getColumnIndex(MIN)));
                registrationModel.setMAX(c.getString(c.getColumnIndex(MAX)));
                registrationModel.setGENDER(c.getString(c.getColumnIndex(GENDER)));
                registrationModel.setMARRIED(c.getString(c.getColumnIndex(MARRIED)));
                registrationModel.setCHILDREN(c.getString(c.getColumnIndex(CHILDREN)));
                registrationModel.setINTERESTED(c.getString(c.getColumnIndex(INTERESTED)));
                registrationModel.setINDUSTRY(c.getString(c.getColumnIndex(INDUSTRY)));
                registrationModel.setDEVICE_ID(c.getString(c.getColumnIndex(DEVICE_ID)));
                registrationModel.setDEVICE_TYPE(c.getString(c.getColumnIndex(DEVICE_TYPE)));
                registrationModel.setLGA_ID(c.getString(c.getColumnIndex(LGA_ID)));
                registrationModel.setCELL_NUMBER(c.getString(c.getColumnIndex(CELL_NUMBER)));
                registrationModel.setEMEI(c.getString(c.getColumnIndex(EMEI)));

            } while (c.moveToNext());
        }

        c.close();
        db.close();

        return registrationModel;
    }

    //Delete Registration Details
    public void clearRegistrationDetails() {

        // Deletes rows but keeps the table, so addRegistration works straight after without
        // onCreate.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_REGISTRATION);
        db.close();
    }

    public  void deleteRegistration(String r_id)
    {
        // r_id is matched against the integer primary key; a null r_id becomes the text "null",
        // which equals no integer id, so nothing is deleted.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_REGISTRATION, R_ID + "=?", new String[]{String.valueOf(r_id)});
        db.close();
    }

}
