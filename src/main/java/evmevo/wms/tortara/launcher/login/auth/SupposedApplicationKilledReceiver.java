/*
 * A broadcast receiver that schedules a sign-out in the background. It reads the session id,
 * server URL and token from intent extras. It stops with a log line if any of them is null or
 * empty. Otherwise it enqueues one SignoutWorker request through WorkManager, so the request can
 * run after onReceive returns.
 */
package evmevo.wms.tortara.launcher.login.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import logging.AppLogger;

import evmevo.wms.tortara.launcher.signout.SignoutWorker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SupposedApplicationKilledReceiver extends BroadcastReceiver {

    public static final Companion Companion = new Companion(null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");

        AppLogger.Companion.log("Caiu no SupposedApplicationKilledReceiver.");

        // Obtém as informações da intenção
        String sessionId = intent != null ? intent.getStringExtra("EXTRA_SESSION_ID") : null;
        String serverUrl = intent != null ? intent.getStringExtra("EXTRA_SERVER_URL") : null;
        String token = intent != null ? intent.getStringExtra("EXTRA_TOKEN") : null;
        // A missing token becomes an empty string, so the single length check below covers both
        // the null and the empty case.
        if (token == null) {
            token = "";
        }

        // Verifica se o sessionId, serverUrl ou token são valores vazios ou nulos
        if (sessionId == null || sessionId.length() == 0) {
            AppLogger.Companion.log("Worker não será iniciado pois sessionId está nulo");
            return;
        }

        if (serverUrl == null || serverUrl.length() == 0) {
            AppLogger.Companion.log("Worker não será iniciado pois serverUrl está nulo");
            return;
        }

        if (token.length() == 0) {
            AppLogger.Companion.log("Worker não será iniciado pois o token está nulo");
            return;
        }

        // Builds one one-time request carrying the server URL, session id and token.
        OneTimeWorkRequest request = SignoutWorker.Companion.buildRequest(serverUrl, sessionId, token);

        // Enqueuing hands the request to WorkManager, which persists it and runs it independently
        // of this short-lived receiver.
        WorkManager.getInstance(context).enqueue(request);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
