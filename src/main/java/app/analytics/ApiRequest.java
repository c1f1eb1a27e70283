/*
 * Posts a JSON string to a URL through a shared OkHttp client and reports only whether the call
 * got a successful HTTP status. execute enqueues the call, and OkHttp then calls onFailure or
 * onResponse on its own thread. Both paths go through deliver, which posts the result to handler
 * when one is set and otherwise calls the SendCallback in callbackHolder on that same thread.
 */
package app.analytics;

import android.os.Handler;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ApiRequest implements Callback {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One client for every request, so connection pooling and dispatcher threads are shared.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public static final Gson gson = new Gson();

    public static String userId;

    public final String url;

    public final String body;

    public final CallbackHolder callbackHolder;

    /**
     * Must be set before the call completes to take effect; while it is null, the callback runs on
     * OkHttp's thread.
     */
    public Handler handler;

    public ApiRequest(String url, String body, CallbackHolder callbackHolder) {
        this.url            = url;
        this.body           = body;
        this.callbackHolder = callbackHolder;
    }

    public void execute() {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(body, JSON))
                .build();
        // Asynchronous: execute returns at once, and this object receives the outcome as the
        // Callback.
        client.newCall(request).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        deliver(false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // isSuccessful is true only for status codes 200 to 299. The body is never read, and the
        // response is closed right away to release the connection.
        boolean success = response.isSuccessful();
        response.close();
        deliver(success);
    }

    public void deliver(Boolean success) {
        // The callback is read at delivery time, so a callback placed in the holder after execute
        // is still used; if it is null, the result is dropped.
        SendCallback callback = callbackHolder.callback;
        if (callback == null) return;
        if (handler != null) {
            handler.post(() -> callback.onResult(success));
        } else {
            callback.onResult(success);
        }
    }
}
