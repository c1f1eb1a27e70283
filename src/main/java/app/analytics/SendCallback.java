/*
 * Receives the outcome of a send; ApiRequest passes it a Boolean success flag.
 */
package app.analytics;

public interface SendCallback {
    void onResult(Object result);
}
