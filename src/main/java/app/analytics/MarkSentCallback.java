package app.analytics;

public final class MarkSentCallback implements SendCallback {

    public final boolean silent;

    public final String eventName;

    public MarkSentCallback(boolean silent, String eventName) {
        this.silent    = silent;
        this.eventName = eventName;
    }

    @Override
    public final void onResult(Object result) {
        if ((Boolean) result) {
            if (!silent) EventPrefs.markSent(eventName);
        }
    }
}
