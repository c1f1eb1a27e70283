/*
 * Forwards a send result to an optional delegate after casting it to Boolean, so a non-Boolean
 * result throws even when the delegate is null.
 */
package app.analytics;

public final class NullSafeCallback implements SendCallback {
    public final SendCallback delegate;

    public NullSafeCallback(SendCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        SendCallback delegate = this.delegate;
        if (delegate != null) {
            delegate.onResult(bool);
        }
    }
}
