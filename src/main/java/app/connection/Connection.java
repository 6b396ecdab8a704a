package app.connection;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.push.SessionSettings;
import app.push.PushNotification;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * The push service's connection to the push server: a GET of the hub URL (SessionSettings.url)
 * with the session token in the Authorization header, whose answer stays open and carries one
 * message, as a line of JSON, each time the server sends one. Each message goes to the message
 * callback; a refused or ended connection, unless stopped here, goes to the error callback. Both
 * are called on the main thread.
 */
public final class Connection {

    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Gson gson = new Gson();

    private Function1<? super PushNotification, Unit> messageCallback;

    private Function1<? super Exception, Unit> errorCallback;

    private Call call;

    public final void setMessageCallback(Function1<? super PushNotification, Unit> messageCallback) {
        this.messageCallback = messageCallback;
    }

    public final void setErrorCallback(Function1<? super Exception, Unit> errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Opens the connection with the current settings, in place of one already open.
     */
    public final void start() {
        stop();
        SessionSettings settings = SessionSettings.INSTANCE;
        this.call = client.newCall(new Request.Builder().url(settings.getUrl())
                .header("Authorization", settings.getToken()).build());
        this.call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Push server answered " + response.code());
                    }
                    BufferedSource source = response.body().source();
                    String line;
                    while ((line = source.readUtf8Line()) != null) {
                        if (!line.isEmpty()) {
                            PushNotification message = gson.fromJson(line, PushNotification.class);
                            mainHandler.post(() -> messageCallback.invoke(message));
                        }
                    }
                    throw new EOFException("Push server closed the connection");
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    mainHandler.post(() -> errorCallback.invoke(e));
                }
            }
        });
    }

    public final void stop() {
        if (this.call != null) {
            this.call.cancel();
        }
    }
}
