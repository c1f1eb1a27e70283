package app.analytics;

public interface ResultCallback2 {
    void onResult(Object result);
}
