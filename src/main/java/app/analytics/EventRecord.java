/*
 * Holds one event as loadEvents reads it: the row id, name, timestamp, and a params map that is
 * null when the row had no params JSON.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class EventRecord {

    public final long id;

    public final String name;

    public final long timestamp;

    public final Map params;

    public EventRecord(long id, String name, long timestamp, HashMap params) {
        this.id        = id;
        this.name      = name;
        this.timestamp = timestamp;
        this.params    = params;
    }
}
