/*
 * Handles the result of one upload for the row IDs that were sent. On success it deletes those
 * rows in one transaction and schedules another flush to drain the rest; on failure it keeps the
 * rows and schedules a flush after 10 seconds. In both cases it first clears
 * EventDispatcher.lastFlush so the 15 second guard does not block the next attempt.
 */
package app.analytics;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class SentEventsDeleter implements SendCallback {
    public final List<Long> ids;

    public SentEventsDeleter(ArrayList<Long> ids) {
        this.ids = ids;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a non-null Boolean, since handleResult unboxes it.
        handleResult((Boolean) obj);
    }

    public final void handleResult(Boolean success) {
        EventDispatcher.lastFlush = 0L;
        if (success) {
            Application application = AnalyticsCore.application;
            if (EventDatabase.instance == null) {
                synchronized (EventDatabase.class) {
                    if (EventDatabase.instance == null) {
                        EventDatabase.instance = new EventDatabase(application);
                    }
                }
            }
            EventDatabase eventDatabase = EventDatabase.instance;
            List<Long> list = this.ids;
            SQLiteDatabase database = eventDatabase.getDatabase();
            // When getDatabase returns null, nothing is deleted but a flush is still scheduled, so
            // the same rows are sent again.
            if (database != null) {
                // The transaction makes the deletes all-or-nothing: an exception skips
                // setTransactionSuccessful, endTransaction rolls back, and the rows are resent
                // later.
                try {
                    database.beginTransaction();
                    for (Long l : list) {
                        database.delete(EventDatabase.tableName, Strings.decrypt("", ""), new String[]{String.valueOf(l)});
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        database.endTransaction();
                    } catch (Exception e2) {
                    }
                }
            }
            if (AnalyticsCore.config.isEnabled()) {
                Log.i(Strings.decrypt("", ""), Strings.decrypt("", ""));
            }
            EventDispatcher.scheduleFlush();
            return;
        }
        if (AnalyticsCore.config.isEnabled()) {
            Log.i(Strings.decrypt("", ""), Strings.decrypt("", ""));
        }
        // The retry goes through scheduleFlush, which only acts when AnalyticsCore.started and
        // adds its 1 s debounce, so the next attempt runs about 11 s after the failure.
        EventDispatcher.getHandler().postDelayed(EventDispatcher::scheduleFlush, 10000L);
    }
}
