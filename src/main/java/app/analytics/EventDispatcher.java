/*
 * Stores analytics events in EventDatabase and uploads them in batches on one background
 * HandlerThread. track posts the insert to that thread and, once AnalyticsCore.started is true,
 * restarts a one-second debounce before flush. flush loads stored events and maps each one; send
 * wraps them with the token and secret values and URL-encoded device info, encrypts the JSON with
 * a key derived from the base URL's domain, and runs an ApiRequest. SentEventsDeleter gets the
 * result, deletes the sent rows or retries, and resets lastFlush.
 */
package app.analytics;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class EventDispatcher {
    /**
     * A single shared Runnable lets removeCallbacks cancel a flush that is already queued; a new
     * lambda on each call would never match.
     */
    public static final Runnable flushTask = EventDispatcher::flush;
    /**
     * Start time of the current upload in ms, where 0 means none is in flight; SentEventsDeleter
     * sets it back to 0 when a result arrives.
     */
    public static long lastFlush = 0;
    public static Handler handler;

    public static void flush() {
        if (AnalyticsCore.config.isEnabled()) {
            Log.e(Strings.decrypt("", ""), Strings.decrypt("", ""));
        }
        // Skip if a flush started less than 15 seconds ago
        if (lastFlush > 0 && Math.abs(System.currentTimeMillis() - lastFlush) < 15000) {
            if (AnalyticsCore.config.isEnabled()) {
                Log.e(Strings.decrypt("", ""), Strings.decrypt("", ""));
            }
            return;
        }
        Application application = AnalyticsCore.application;
        // Whichever of flush, storeEvent or SentEventsDeleter runs first creates the shared
        // EventDatabase under the class lock.
        if (EventDatabase.instance == null) {
            synchronized (EventDatabase.class) {
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(application);
                }
            }
        }
        ArrayList<EventRecord> events = EventDatabase.instance.loadEvents();
        if (events.isEmpty()) {
            if (AnalyticsCore.config.isEnabled()) {
                Log.e(Strings.decrypt("", ""), Strings.decrypt("", ""));
            }
            return;
        }
        // ids stays in the same order as payload, so the deleter removes exactly the rows that
        // were sent, and rows stored after loadEvents wait for the next flush.
        ArrayList<Long> ids = new ArrayList<>();
        ArrayList<HashMap<String, Object>> payload = new ArrayList<>();
        for (EventRecord record : events) {
            HashMap<String, Object> event = new HashMap<>();
            event.put(Strings.decrypt("", ""), record.name);
            event.put(Strings.decrypt("", ""), record.timestamp);
            // When an event has no params, the key is left out rather than written as null.
            if (record.params != null) {
                event.put(Strings.decrypt("", ""), record.params);
            }
            payload.add(event);
            ids.add(record.id);
        }
        // Set only when there is something to send, so an empty queue does not open the 15 second
        // window.
        lastFlush = System.currentTimeMillis();
        send(payload, new SentEventsDeleter(ids));
    }

    public static void storeEvent(String name, Map<String, Object> params, boolean repeatable) {
        Application application = AnalyticsCore.application;
        if (EventDatabase.instance == null) {
            synchronized (EventDatabase.class) {
                if (EventDatabase.instance == null) {
                    EventDatabase.instance = new EventDatabase(application);
                }
            }
        }
        EventDatabase.instance.insertEvent(name, System.currentTimeMillis(), params, repeatable);
    }

    public static void send(ArrayList<HashMap<String, Object>> payload, SendCallback resultCallback) {
        String appToken = Strings.decrypt("", "");
        String appSecret = Strings.decrypt("", "");
        CallbackHolder callbackHolder = new CallbackHolder(resultCallback);
        String userId = ApiRequest.userId;
        HashMap<String, Object> params = new HashMap<>();
        params.put(Strings.decrypt("", ""), 3);
        params.put(Strings.decrypt("", ""), appSecret);
        params.put(Strings.decrypt("", ""), appToken);
        HashMap<String, Object> deviceInfo = DeviceInfoCollector.collectDeviceInfo(AnalyticsCore.application);
        String deviceInfoKey = Strings.decrypt("", "");
        StringBuilder query = new StringBuilder();
        // Each entry adds its key, a separator, the URL-encoded value (empty for null) and a
        // second separator; deleteCharAt then drops the last character, which needs deviceInfo to
        // be non-empty.
        for (Map.Entry<String, Object> deviceEntry : deviceInfo.entrySet()) {
            query.append(deviceEntry.getKey());
            query.append(Strings.decrypt("", ""));
            query.append(deviceEntry.getValue() != null ? Uri.encode(deviceEntry.getValue().toString()) : "");
            query.append(Strings.decrypt("", ""));
        }
        query.deleteCharAt(query.length() - 1);
        params.put(deviceInfoKey, query.toString());
        params.put(Strings.decrypt("", ""), ApiRequest.gson.toJson(payload));
        String baseUrl = AnalyticsCore.config != null ? AnalyticsCore.config.getBaseUrl() : "";
        // The domain hash becomes the encryption key, so the upload key follows the last two host
        // parts of the configured base URL.
        String domainHash = UrlHasher.hashDomain(baseUrl);
        String jsonPayload = ApiRequest.gson.toJson(params);
        if (AnalyticsCore.config.isEnabled()) {
            Log.d(Strings.decrypt("", ""), Strings.decrypt("", "") + domainHash + " " + jsonPayload);
        }
        String encodedPayload = "";
        // On any encryption error encodedPayload stays empty and the request is still executed.
        try {
            encodedPayload = CipherUtil.encryptHex(Strings.decrypt("", ""), domainHash, jsonPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest request = new ApiRequest(baseUrl, encodedPayload, callbackHolder);
        request.handler = getHandler();
        request.execute();
    }

    /**
     * synchronized so concurrent first calls create only one HandlerThread, which then serves
     * every store, flush and retry post.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread(Strings.decrypt("", ""));
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void track(String name, Map<String, Object> params, boolean repeatable) {
        // The insert and the delayed flush share one looper, so the new row is written before that
        // flush reads the database.
        getHandler().post(() -> storeEvent(name, params, repeatable));
        // Before AnalyticsCore.started, events are only stored and no flush is scheduled.
        if (AnalyticsCore.started) {
            getHandler().removeCallbacks(flushTask);
            getHandler().postDelayed(flushTask, 1000);
        }
    }

    /**
     * Restarts the 1 s debounce: calls at t=0 and t=0.5 s give a single flush at t=1.5 s.
     */
    public static void scheduleFlush() {
        if (AnalyticsCore.started) {
            getHandler().removeCallbacks(flushTask);
            getHandler().postDelayed(flushTask, 1000);
        }
    }
}
