/*
 * Static SQLite access layer for three tables: locations, hints linked to a location id, and
 * records holding typed numeric values. Every method uses the shared static database field
 * directly, so a caller must have opened it first; SafeDatabaseAdapter does this before
 * delegating. The save methods upsert by id, the query methods return raw cursors that the caller
 * must close, and insertRecord appends a row. None of the static methods here read their context
 * parameter.
 */
package com.nornelio.worldexplorer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nornelio.worldexplorer.common.WeLogger;

public class DatabaseAdapter {
    private static final String LOG_TAG = "[DatabaseAdapter] ";
    protected static final String DATABASE_NAME = "database.db";
    protected static final int DATABASE_VERSION = 1;
    /**
     * Shared by every caller in the process. SafeDatabaseAdapter sets them when it opens the
     * database and reuses them while the connection stays open.
     */
    protected static DatabaseHelper helper = null;
    protected static SQLiteDatabase database = null;
    /**
     * openAttempts is static, so its count carries over across calls instead of restarting for
     * each open.
     */
    protected static final int MAX_OPEN_ATTEMPTS = 3;
    protected static int openAttempts = 0;

    public static final String TABLE_LOCATIONS = "locations";
    public static final String TABLE_HINTS = "hints";
    public static final String TABLE_RECORDS = "records";

    public static final String LOCATION_ID_COLUMN = "_id";
    public static final String LOCATION_STATUS_COLUMN = "location_status";
    public static final String LOCATION_COUNT_COLUMN = "location_count";
    public static final String LOCATION_TYPE_COLUMN = "location_type";
    public static final String LOCATION_NAME_COLUMN = "location_name";
    public static final String LOCATION_LL_COLUMN = "location_ll";
    public static final String LOCATION_SPN_COLUMN = "location_spn";
    public static final String LOCATION_T_COLUMN = "location_t";
    public static final String LOCATION_Z_COLUMN = "location_z";
    public static final String LOCATION_LAYER_COLUMN = "location_layer";
    public static final String LOCATION_CBLL_COLUMN = "location_cbll";
    public static final String LOCATION_CBP_COLUMN = "location_cbp";
    public static final String LOCATION_INFO_COLUMN = "location_info";

    public static final String HINT_ID_COLUMN = "_id";
    public static final String HINT_STATUS_COLUMN = "hint_status";
    public static final String HINT_COUNT_COLUMN = "hint_count";
    public static final String HINT_TYPE_COLUMN = "hint_type";
    public static final String HINT_LOCATION_COLUMN = "hint_location";
    public static final String HINT_TEXT_COLUMN = "hint_text";

    public static final String ID_COLUMN = "_id";
    public static final String RECORD_TYPE_COLUMN = "record_type";
    public static final String RECORD_VALUE_COLUMN = "record_value";

    /**
     * Locations and hints take caller-supplied ids as plain integer primary keys, so saving an
     * existing id updates the row instead of adding a second one.
     */
    protected static final String CREATE_LOCATIONS_TABLE = "CREATE TABLE " +
            TABLE_LOCATIONS + " (" +
            LOCATION_ID_COLUMN + " integer primary key, " +
            LOCATION_STATUS_COLUMN + " integer not null, " +
            LOCATION_COUNT_COLUMN + " integer not null, " +
            LOCATION_TYPE_COLUMN + " integer not null, " +
            LOCATION_NAME_COLUMN + " text not null, " +
            LOCATION_LL_COLUMN + " text not null, " +
            LOCATION_SPN_COLUMN + " text not null, " +
            LOCATION_T_COLUMN + " text not null, " +
            LOCATION_Z_COLUMN + " text not null, " +
            LOCATION_LAYER_COLUMN + " text not null, " +
            LOCATION_CBLL_COLUMN + " text not null, " +
            LOCATION_CBP_COLUMN + " text not null, " +
            LOCATION_INFO_COLUMN + " text not null)";

    protected static final String CREATE_HINTS_TABLE = "CREATE TABLE " +
            TABLE_HINTS + " (" +
            HINT_ID_COLUMN + " integer primary key, " +
            HINT_STATUS_COLUMN + " integer not null, " +
            HINT_COUNT_COLUMN + " integer not null, " +
            HINT_TYPE_COLUMN + " integer not null, " +
            HINT_LOCATION_COLUMN + " integer not null, " +
            HINT_TEXT_COLUMN + " text not null)";

    /**
     * Only records lets SQLite assign ids. Every value column in the three tables is NOT NULL, so
     * an insert that passes a null for one of them is rejected.
     */
    protected static final String CREATE_RECORDS_TABLE = "CREATE TABLE " +
            TABLE_RECORDS + " (" +
            ID_COLUMN + " integer primary key autoincrement, " +
            RECORD_TYPE_COLUMN + " integer not null, " +
            RECORD_VALUE_COLUMN + " long not null)";

    /**
     * Sorting by value in descending order puts the largest value first, and getMaxRecordValue
     * reads that first row as the maximum.
     */
    public static final String QUERY_LATEST_RECORD = "SELECT record_value FROM records WHERE record_type = ? ORDER BY record_value DESC";
    /**
     * Only rows with status 1 qualify. The count fills LIMIT and is bound as a string argument.
     */
    public static final String QUERY_RANDOM_LOCATIONS = "SELECT * FROM locations WHERE location_type = ? AND location_status = 1 ORDER BY RANDOM() LIMIT ?";
    /**
     * The text ends at IN, and the caller's text is appended verbatim; for example, "(3,7)" gives
     * "... WHERE _id IN (3,7)".
     */
    public static final String QUERY_LOCATIONS_BY_IDS = "SELECT * FROM locations WHERE _id IN ";
    /**
     * Same as the random query but skips one location id.
     */
    public static final String QUERY_RANDOM_LOCATIONS_EXCLUDING = "SELECT * FROM locations WHERE _id != ? AND location_type = ? AND location_status = 1 ORDER BY RANDOM() LIMIT ?";
    /**
     * Returns every hint for the location in random order, with no status filter.
     */
    public static final String QUERY_HINTS_BY_LOCATION = "SELECT * FROM hints WHERE hint_location = ? ORDER BY RANDOM()";
    public static final String QUERY_LOCATION_BY_ID = "SELECT * FROM locations WHERE _id = ?";
    public static final String QUERY_HINT_BY_ID = "SELECT * FROM hints WHERE _id = ?";

    protected static class DatabaseHelper extends SQLiteOpenHelper {

        protected DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * SQLiteOpenHelper calls this only when the database file does not exist yet; it creates
         * all three tables.
         */
        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(CREATE_LOCATIONS_TABLE);
            database.execSQL(CREATE_HINTS_TABLE);
            database.execSQL(CREATE_RECORDS_TABLE);
        }

        /**
         * Only logs. No table is altered or dropped when DATABASE_VERSION rises.
         */
        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            WeLogger.info(LOG_TAG, "onUpgrade - upgrading from version " + oldVersion + " to " + newVersion);
        }
    }

    /**
     * Upsert by id. An existing row has all the given columns overwritten but keeps its
     * location_count; a new id is inserted with count 0. If rawQuery returns null, nothing is
     * written.
     */
    protected static void saveLocation(Context context, int id, int status, int type, String name,
                                       String ll, String spn, String t, String z, String layer,
                                       String cbll, String cbp, String info) {
        Cursor cursor = database.rawQuery(QUERY_LOCATION_BY_ID, new String[]{String.valueOf(id)});

        ContentValues values = new ContentValues();
        values.put(LOCATION_ID_COLUMN, id);
        values.put(LOCATION_TYPE_COLUMN, type);
        values.put(LOCATION_NAME_COLUMN, name);
        values.put(LOCATION_LL_COLUMN, ll);
        values.put(LOCATION_SPN_COLUMN, spn);
        values.put(LOCATION_T_COLUMN, t);
        values.put(LOCATION_Z_COLUMN, z);
        values.put(LOCATION_LAYER_COLUMN, layer);
        values.put(LOCATION_CBLL_COLUMN, cbll);
        values.put(LOCATION_CBP_COLUMN, cbp);
        values.put(LOCATION_STATUS_COLUMN, status);
        values.put(LOCATION_INFO_COLUMN, info);

        if (cursor != null) {
            if (cursor.getCount() != 0) {
                database.update(TABLE_LOCATIONS, values, LOCATION_ID_COLUMN + " = " + id, null);
            } else {
                // The count is set only on insert, so an update never resets it.
                values.put(LOCATION_COUNT_COLUMN, 0);

                database.insert(TABLE_LOCATIONS, null, values);
            }

            cursor.close();
        }
    }

    /**
     * Returns the first row's value, which is the largest for this type, read with getInt. Returns
     * 0 when no record of that type exists.
     */
    protected static int getMaxRecordValue(Context context, int type) {
        int result = 0;

        Cursor cursor = database.rawQuery(QUERY_LATEST_RECORD, new String[]{String.valueOf(type)});

        if (cursor != null) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();

                result = cursor.getInt(0);
            }

            cursor.close();
        }

        return result;
    }

    /**
     * Same upsert as saveLocation, applied to hints: hint_count is set to 0 only on insert and
     * left as it is on update.
     */
    protected static void saveHint(Context context, int id, int status, int type, int location, String text) {
        Cursor cursor = database.rawQuery(QUERY_HINT_BY_ID, new String[]{String.valueOf(id)});

        ContentValues values = new ContentValues();
        values.put(HINT_ID_COLUMN, id);
        values.put(HINT_STATUS_COLUMN, status);
        values.put(HINT_TYPE_COLUMN, type);
        values.put(HINT_LOCATION_COLUMN, location);
        values.put(HINT_TEXT_COLUMN, text);

        if (cursor != null) {
            if (cursor.getCount() != 0) {
                database.update(TABLE_HINTS, values, HINT_ID_COLUMN + " = " + id, null);
            } else {
                values.put(HINT_COUNT_COLUMN, 0);

                database.insert(TABLE_HINTS, null, values);
            }

            cursor.close();
        }
    }

    /**
     * Type and count are bound as strings; the caller must close the returned cursor.
     */
    protected static Cursor queryRandomLocations(Context context, int type, int count) {
        return database.rawQuery(QUERY_RANDOM_LOCATIONS, new String[]{String.valueOf(type), String.valueOf(count)});
    }

    /**
     * data is appended to the IN clause with no bound arguments, so it must be a complete list
     * such as "(1,2)". An empty or malformed string makes rawQuery throw an SQLiteException.
     */
    protected static Cursor queryLocationsByIds(Context context, String data) {
        return database.rawQuery(QUERY_LOCATIONS_BY_IDS + data, null);
    }

    protected static Cursor queryRandomLocationsExcluding(Context context, int id, int type, int count) {
        return database.rawQuery(QUERY_RANDOM_LOCATIONS_EXCLUDING, new String[]{String.valueOf(id), String.valueOf(type), String.valueOf(count)});
    }

    protected static Cursor queryHintsByLocation(Context context, int id) {
        return database.rawQuery(QUERY_HINTS_BY_LOCATION, new String[]{String.valueOf(id)});
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    protected static long insertRecord(Context context, int type, long value) {
        ContentValues values = new ContentValues();
        values.put(RECORD_TYPE_COLUMN, type);
        values.put(RECORD_VALUE_COLUMN, value);

        return database.insert(TABLE_RECORDS, null, values);
    }
}
