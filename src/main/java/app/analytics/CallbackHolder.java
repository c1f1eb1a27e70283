package app.analytics;

public final class CallbackHolder {
    public final ResultCallback2 callback;

    public CallbackHolder(ResultCallback2 callback) {
        this.callback = callback;
    }
}
