/*
 * Send callback that sets an event's sent flag in EventPrefs when dispatch reports success, unless
 * skipSentMark is true; the result must be a Boolean.
 */
package app.analytics;

public final class MarkSentCallback implements SendCallback {

    public final boolean skipSentMark;

    public final String eventName;

    public MarkSentCallback(boolean skipSentMark, String eventName) {
        this.skipSentMark = skipSentMark;
        this.eventName = eventName;
    }

    @Override
    public final void onResult(Object result) {
        if ((Boolean) result) {
            if (!skipSentMark) EventPrefs.markSent(eventName);
        }
    }
}
