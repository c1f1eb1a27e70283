/*
 * Stores analytics events in one SQLite table and reads them back as EventRecord objects.
 * insertEvent writes the name, the timestamp and the params as JSON inside a transaction, after
 * stamping the params with a sequence number kept in EventPrefs.prefs. When no database is
 * available, or the insert throws, the event goes straight to EventDispatcher instead. loadEvents
 * runs a limited query and rebuilds each params map from its JSON. Both methods get their handle
 * from getDatabase, which opens the writable database lazily.
 */
package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class EventDatabase extends SQLiteOpenHelper {

    public static final String tableName = Strings.decrypt("", "");

    public static final String nameColumn = Strings.decrypt("", "");

    public static final String timeColumn = Strings.decrypt("", "");

    public static final String paramsColumn = Strings.decrypt("", "");

    public static final String sequenceKey = Strings.decrypt("", "");

    public static volatile EventDatabase instance;

    public SQLiteDatabase database;

    /**
     * Counts getDatabase calls; reaching 1 is one of the two conditions that cause the database to
     * be opened.
     */
    public final AtomicInteger openCount = new AtomicInteger(0);

    public EventDatabase(Context context) {
        super(context, Strings.decrypt("", ""), null, 1);
    }

    public synchronized SQLiteDatabase getDatabase() {
        try {
            // The database is opened on the first call, and again whenever the cached handle is
            // null, for example after an earlier failure. Later calls only increment openCount and
            // reuse the handle.
            if (openCount.incrementAndGet() == 1 || database == null) {
                database = getWritableDatabase();
            }
        } catch (Exception e) {
            database = null;
            e.printStackTrace();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Strings.decrypt("",
                ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertEvent(String name, long timestamp, Map params, boolean skipSentMark) {
        SQLiteDatabase db = getDatabase();

        if (db == null) {
            // No database available: send the event directly.
            SendCallback callback = new MarkSentCallback(skipSentMark, name);
            ArrayList events = new ArrayList<>();
            HashMap<String, Object> event = new HashMap<>();
            event.put(Strings.decrypt("", ""), name);
            event.put(Strings.decrypt("", ""), System.currentTimeMillis());
            if (params != null) {
                event.put(Strings.decrypt("", ""), params);
            }
            events.add(event);
            EventDispatcher.send(events, new NullSafeCallback(callback));
            return;
        }

        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put(nameColumn, name);
            values.put(timeColumn, timestamp);

            // Params are copied, or created empty, so adding the sequence key does not change the
            // caller's map.
            if (params == null) {
                params = new HashMap<>();
            } else {
                params = new HashMap<>(params);
            }
            SharedPreferences prefs = EventPrefs.prefs;
            // Sequence numbers start at 1, and the stored counter is advanced before the insert,
            // so an insert that fails still uses up its number.
            long seq = prefs.getLong(sequenceKey, 1);
            EventPrefs.prefs.edit().putLong(sequenceKey, seq + 1).apply();
            params.put(sequenceKey, seq);

            values.put(paramsColumn, new JSONObject(params).toString());
            db.insert(tableName, null, values);
            db.setTransactionSuccessful();

            // A stored row is enough to mark the event as sent; no dispatch result is awaited.
            if (!skipSentMark) EventPrefs.markSent(name);
        } catch (Exception e) {
            e.printStackTrace();

            // When the insert path throws, the event falls back to direct dispatch; params may
            // already be the copy that carries the sequence key.
            SendCallback callback = new MarkSentCallback(skipSentMark, name);
            ArrayList events = new ArrayList<>();
            HashMap<String, Object> event = new HashMap<>();
            event.put(Strings.decrypt("", ""), name);
            event.put(Strings.decrypt("", ""), System.currentTimeMillis());
            if (params != null) {
                event.put(Strings.decrypt("", ""), params);
            }
            events.add(event);
            EventDispatcher.send(events, new NullSafeCallback(callback));
        } finally {
            try {
                db.endTransaction();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns an empty list when the database can't be opened; if reading throws partway, the rows
     * already read are kept.
     */
    public ArrayList<EventRecord> loadEvents() {
        ArrayList<EventRecord> result = new ArrayList<>();

        SQLiteDatabase db = getDatabase();
        if (db == null) return result;

        try {
            // The limit string caps how many rows one call reads. No order is given, and rows are
            // left in the table after reading.
            String limit = Strings.decrypt("", "");
            String idColumn = Strings.decrypt("", "");
            try (Cursor cursor = db.query(tableName, null, null, null, null, null, null, limit)) {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        long rowId = cursor.getLong(cursor.getColumnIndex(idColumn));
                        String eventName = cursor.getString(cursor.getColumnIndex(nameColumn));
                        long time = cursor.getLong(cursor.getColumnIndex(timeColumn));
                        String paramsJson = cursor.getString(cursor.getColumnIndex(paramsColumn));

                        EventRecord record;
                        // Null or empty JSON yields a record with null params. Otherwise each
                        // top-level key is copied with opt, so nested objects stay as JSONObject
                        // values.
                        if (TextUtils.isEmpty(paramsJson)) {
                            record = new EventRecord(rowId, eventName, time, null);
                        } else {
                            JSONObject json = new JSONObject(paramsJson);
                            HashMap<String, Object> map = new HashMap<>();
                            Iterator<String> keys = json.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                map.put(key, json.opt(key));
                            }
                            record = new EventRecord(rowId, eventName, time, map);
                        }
                        result.add(record);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ignored) {
        }

        return result;
    }
}
