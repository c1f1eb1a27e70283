/*
 * Receives a status code and a message; EventSuccessListener reports success as status 0.
 */
package app.analytics;

public interface ResultCallback {
    void onResult(int status, String message);
}
