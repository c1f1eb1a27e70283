package app.analytics;

public final class NullSafeCallback implements ResultCallback2 {
    public final ResultCallback2 delegate;

    public NullSafeCallback(ResultCallback2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        ResultCallback2 delegate = this.delegate;
        if (delegate != null) {
            delegate.onResult(bool);
        }
    }
}
