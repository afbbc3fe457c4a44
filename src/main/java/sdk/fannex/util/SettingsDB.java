/*
 * Stores the beacon list in a one-column SQLite table through one process-wide helper from
 * getInstance. cacheBeacons wipes and rewrites the table inside one transaction. getCachedBeacons
 * reads every row back through Gson and returns null instead of an empty list.
 */
package sdk.fannex.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import sdk.fannex.entity.beacons.Beacon;

/**
 * The beacon list kept on the device, for when the server can't be reached. Each beacon is one
 * row of JSON.
 */
public class SettingsDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "fannex_settings.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_BEACONS = "beacons";
    private static final String COLUMN_JSON = "json";

    private static SettingsDB instance;

    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads can't build two helpers; the application context is kept so the
     * static instance holds no Activity.
     */
    public static synchronized SettingsDB getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsDB(context.getApplicationContext());
        }
        return instance;
    }

    private SettingsDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Rows have no key or order column, so duplicates are kept and the query, having no ORDER
        // BY, returns them in whatever order SQLite gives.
        db.execSQL("CREATE TABLE " + TABLE_BEACONS + " (" + COLUMN_JSON + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Replaces the kept list with this one.
     */
    public void cacheBeacons(List<Beacon> beacons) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction: if serialising or inserting throws,
        // endTransaction runs without setTransactionSuccessful, everything rolls back and the old
        // list stays.
        db.beginTransaction();
        try {
            db.delete(TABLE_BEACONS, null, null);
            for (Beacon beacon : beacons) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_JSON, gson.toJson(beacon));
                db.insert(TABLE_BEACONS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The kept list, or null when none is kept.
     */
    public List<Beacon> getCachedBeacons() {
        List<Beacon> beacons = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_BEACONS, new String[]{COLUMN_JSON},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                beacons.add(gson.fromJson(cursor.getString(0), Beacon.class));
            }
        }
        // An empty table, including one left by cacheBeacons with an empty list, reads as null, so
        // callers must check for null rather than for emptiness.
        return beacons.isEmpty() ? null : beacons;
    }
}
