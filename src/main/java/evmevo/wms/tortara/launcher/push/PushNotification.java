/*
 * Runs the push-message service and holds a logout callback shared across the process.
 * Companion.start packs the token, hub URL and tags into an Intent, starts this service and stores
 * the callback in the static logoutListener; Companion.stop clears the callback and then stops the
 * service. Each onStartCommand registers ShutdownListener, which reads logoutListener when a
 * session-shutdown message arrives. The callback is therefore reached only between a start call
 * and the next stop call.
 */
package evmevo.wms.tortara.launcher.push;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;
import app.push.PushService;

public final class PushNotification extends PushService {

    /**
     * Static, so every service instance and ShutdownListener see the same value; while it is null,
     * shutdown messages are dropped.
     */
    public static Function1<? super String, Unit> logoutListener;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "e");
        AppLogger.error(exception);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registers the shutdown handler on each start command, before the base class does its own
        // start handling.
        addMessageListener(ShutdownListener.INSTANCE);
        return super.onStartCommand(intent, flags, startId);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent start(String token, String baseUrl, ArrayList<String> tags, Context context, Function1<? super String, Unit> logoutListener) {
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(tags, "tags");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(logoutListener, "logoutListener");
            Intent buildIntent = new Intent(context, PushNotification.class);
            buildIntent.putExtra("BUNDLE_TOKEN", token);
            buildIntent.putExtra("BUNDLE_URL", baseUrl + "hub/mobile");
            buildIntent.putStringArrayListExtra("BUNDLE_TAGS", tags);
            context.startService(buildIntent);
            PushNotification.setLogoutListener(logoutListener);
            return buildIntent;
        }

        public final void stop(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The listener is cleared before the stop request, so a shutdown message handled after
            // this point finds null and is ignored.
            PushNotification.setLogoutListener(null);
            context.stopService(new Intent(context, PushNotification.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    public static final Function1<? super String, Unit> getLogoutListener() {
        return logoutListener;
    }

    public static final void setLogoutListener(Function1<? super String, Unit> listener) {
        logoutListener = listener;
    }
}
