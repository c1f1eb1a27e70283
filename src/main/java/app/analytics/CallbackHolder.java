/*
 * Immutable wrapper for the SendCallback that EventDispatcher.send hands to ApiRequest.
 */
package app.analytics;

public final class CallbackHolder {
    public final SendCallback callback;

    public CallbackHolder(SendCallback callback) {
        this.callback = callback;
    }
}
