/*
 * Guards each DatabaseAdapter operation with isDatabaseReady, which reuses the shared open
 * connection or opens one through a new helper, then delegates. When opening fails, each wrapper
 * returns a fixed value without touching the database: -1 for the insert, 0 for the max record,
 * false for the saves and null for the cursors. Only the open step is inside the try, so
 * exceptions thrown by the delegated call reach the caller.
 */
package com.nornelio.worldexplorer.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

public class SafeDatabaseAdapter extends DatabaseAdapter {

    private static class SafeDatabaseHelper extends DatabaseHelper {
        SafeDatabaseHelper(Context context) {
            super(context);
        }
    }

    /**
     * Calls getWritableDatabase while openAttempts is below MAX_OPEN_ATTEMPTS, and each null
     * result increments the shared counter. This method never lowers the counter, so after three
     * null results later calls that need to open skip the loop and return false.
     */
    private static boolean isDatabaseReady(Context context) {

        try {
            if (database != null && database.isOpen()) {
                return true;
            }
            // A new helper replaces the shared one whenever the database is null or closed.
            helper = new SafeDatabaseHelper(context);
            while (openAttempts < MAX_OPEN_ATTEMPTS) {
                database = helper.getWritableDatabase();
                if (database != null) {
                    return true;
                }
                openAttempts++;
            }

            return false;
        } catch (SQLiteException e) {
            database = null;
            return false;
        } catch (Exception e) {
            database = null;
            return false;
        }
    }

    public static long safeInsertRecord(Context context, int type, long value) {
        if (!isDatabaseReady(context)) return -1;
        return DatabaseAdapter.insertRecord(context, type, value);
    }

    /**
     * Same name as the protected parent method, so this public version hides it. Callers get 0
     * both when opening fails and when no record of the type exists.
     */
    public static int getMaxRecordValue(Context context, int type) {
        if (!isDatabaseReady(context)) return 0;
        return DatabaseAdapter.getMaxRecordValue(context, type);
    }

    public static boolean safeSaveLocation(Context context, int id, int status, int type, String name,
                                           String ll, String spn, String t, String z, String layer,
                                           String cbll, String cbp, String info) {
        if (!isDatabaseReady(context)) return false;
        DatabaseAdapter.saveLocation(context, id, status, type, name, ll, spn, t, z, layer, cbll, cbp, info);
        return true;
    }

    public static boolean safeSaveHint(Context context, int id, int status, int type, int location, String text) {
        if (!isDatabaseReady(context)) return false;
        DatabaseAdapter.saveHint(context, id, status, type, location, text);
        return true;
    }

    public static Cursor queryRandomLocations(Context context, int type, int count) {
        if (!isDatabaseReady(context)) return null;
        return DatabaseAdapter.queryRandomLocations(context, type, count);
    }

    public static Cursor queryLocationsByIds(Context context, String data) {
        if (!isDatabaseReady(context)) return null;
        return DatabaseAdapter.queryLocationsByIds(context, data);
    }

    public static Cursor queryRandomLocationsExcluding(Context context, int id, int type, int count) {
        if (!isDatabaseReady(context)) return null;
        return DatabaseAdapter.queryRandomLocationsExcluding(context, id, type, count);
    }

    public static Cursor queryHintsByLocation(Context context, int id) {
        if (!isDatabaseReady(context)) return null;
        return DatabaseAdapter.queryHintsByLocation(context, id);
    }
}
