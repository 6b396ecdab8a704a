/*
 * Runs as an abstract Android service that keeps one push connection open and routes what it
 * receives. onStartCommand copies any intent extras into the shared SessionSettings and then
 * starts the connection. The connection is built lazily on first use from the service type held
 * there, so the extras must be read before that first access. Each incoming notification goes
 * through MessageForwarder to dispatchMessage: one with a target module is broadcast to matching
 * installed packages, and any other reaches the local listeners and may be shown. Connection
 * errors go to error callbacks or, when none are registered, to an error notification and the
 * subclass's onFailure.
 */
package app.push;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.connection.Connection;
import app.connection.ConnectionFactory;
import app.notification.NotificationHelper;
import app.notification.Notifier;
import app.payload.PushPayload;
import kotlin.collections.CollectionsKt;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public abstract class PushService extends Service {

    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Built on the first getNotifier() call, and holds a NotificationHelper bound to this service.
     */
    public final Lazy notifier;
    /**
     * Built on the first getConnection() call, reading the service type from SessionSettings at
     * that moment; later changes to the type do not rebuild it.
     */
    public final Lazy connection;
    /**
     * When false, dispatchMessage still runs the local listeners but shows no notification-kind
     * message.
     */
    public boolean notificationsEnabled;
    @NotNull
    public final List<Function1<PushNotification, Unit>> messageListeners;
    /**
     * Refers to the same list object as messageListeners, so every addition shows through both
     * fields.
     */
    @NotNull
    public final List<Function1<PushNotification, Unit>> messageListenersView;
    /**
     * Read by ErrorForwarder; while this list is empty, errors fall back to reportError.
     */
    @NotNull
    public final List<Function1<Exception, Unit>> errorCallbacks;
    @NotNull
    public final List<Function1<Exception, Unit>> errorCallbacksView;

    public PushService() {
        // Lazy notifier
        notifier = LazyKt.lazy(new Function0<NotificationHelper>() {
            public final NotificationHelper invoke() {
                return new NotificationHelper(PushService.this);
            }
        });

        // Lazy connection
        connection = LazyKt.lazy(new Function0<Connection>() {
            public final Connection invoke() {
                Connection connection = ConnectionFactory.Companion
                        .create(SessionSettings.INSTANCE.getServiceType());
                // Messages and errors from the connection come back into this service through
                // these forwarders, which call dispatchMessage or the error path.
                connection.setMessageCallback(new MessageForwarder(PushService.this));
                connection.setErrorCallback(new ErrorForwarder(PushService.this));
                return connection;
            }
        });

        // Notifications are shown by default.
        notificationsEnabled = true;
        messageListeners = new ArrayList<>();
        messageListenersView = messageListeners;
        errorCallbacks = new ArrayList<>();
        errorCallbacksView = errorCallbacks;
    }

    public final void addMessageListener(@NotNull Function1<? super PushNotification, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The cast widens the accepted listener type to the stored element type; listeners run in
        // insertion order, and a listener added twice is called twice.
        messageListeners.add((Function1<PushNotification, Unit>) listener);
    }

    public final void readExtras(@NotNull Bundle extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        SessionSettings settings = SessionSettings.INSTANCE;

        // Only keys present in the bundle overwrite a setting, so a later start without
        // BUNDLE_TOKEN keeps the token set before.
        if (extras.containsKey("BUNDLE_URL")) {
            // The setters for url, service type, token and tags reject null, so a present key
            // whose value is null or not of the expected type throws.
            settings.setUrl(extras.getString("BUNDLE_URL"));
        }
        if (extras.containsKey("BUNDLE_SERVICE_TYPE")) {
            settings.setServiceType(extras.getString("BUNDLE_SERVICE_TYPE"));
        }
        if (extras.containsKey("BUNDLE_TOKEN")) {
            settings.setToken(extras.getString("BUNDLE_TOKEN"));
        }
        if (extras.containsKey("BUNDLE_TAGS")) {
            settings.setTags(extras.getStringArrayList("BUNDLE_TAGS"));
        }
        if (extras.containsKey("SESSION")) {
            String session = extras.getString("SESSION");
            // A present SESSION key with a null or non-string value makes checkNotNull throw
            // before the setting changes.
            Intrinsics.checkNotNull(session);
            settings.setSession(session);
        }
        if (extras.containsKey("SERVER_URL")) {
            String serverUrl = extras.getString("SERVER_URL");
            Intrinsics.checkNotNull(serverUrl);
            settings.setServerUrl(serverUrl);
        }
    }

    @NotNull
    public final List<String> findReceiverPackages(@NotNull String packageName) {
        final PackageManager packageManager = getPackageManager();
        // Flags 0 asks only for basic package info; each package the package manager returns is
        // tested.
        Iterable packages = packageManager.getInstalledPackages(0);
        Intrinsics.checkNotNullExpressionValue(packages, "packageManager.getInstalledPackages(0)");

        ArrayList matching = new ArrayList();
        for (Object pkg : packages) {
            PackageInfo info = (PackageInfo) pkg;
            String pkgName = info.packageName;
            Intrinsics.checkNotNullExpressionValue(pkgName, "it.packageName");
            // The module is the package's last name part: "picking" is evmevo.wms.picking, not
            // com.other.pickingtool.
            if (pkgName.equals(packageName) || StringsKt.endsWith(pkgName, "." + packageName, false)) {
                // With packageName "picking", a package named "x.y.picking" matches but
                // "x.y.mypicking" does not, because the suffix must start with a dot.
                matching.add(pkg);
            }
        }

        ArrayList withReceivers = new ArrayList();
        Iterator iterator = matching.iterator();
        while (iterator.hasNext()) {
            final Object pkg = iterator.next();
            final PackageInfo info = (PackageInfo) pkg;
            Intent intent = new Intent();
            intent.setPackage(info.packageName);
            // The intent names only a package, so the query returns that package's matching
            // broadcast receivers; packages for which it returns none are dropped.
            final List receivers = packageManager.queryBroadcastReceivers(intent, 0);
            Intrinsics.checkNotNullExpressionValue(receivers, "packageManager.queryBroa\u2026geName)\n            }, 0)");
            if (!receivers.isEmpty()) {
                withReceivers.add(pkg);
            }
        }

        // Sized for the filtered list; the names keep the order in which getInstalledPackages
        // returned the packages, and the list is empty when nothing matched.
        ArrayList packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(withReceivers, 10));
        Iterator it = withReceivers.iterator();
        while (it.hasNext()) {
            PackageInfo info = (PackageInfo) it.next();
            packageNames.add(info.packageName);
        }

        return packageNames;
    }

    public final void dispatchMessage(@NotNull PushNotification notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        String targetModule = notification.getTargetModule();
        // A null or empty target module marks a local message; any non-empty value sends the
        // message only to other packages, so local listeners and the notifier never see it.
        if (!(targetModule == null || targetModule.length() == 0)) {
            forwardToReceivers(notification);
            return;
        }

        Iterator it = messageListeners.iterator();
        while (it.hasNext()) {
            Function1<PushNotification, Unit> listener = (Function1) it.next();
            listener.invoke(notification);
        }
        // Only messages whose kind code equals NOTIFICATION_MESSAGE's code are shown, and only
        // after every listener has run; a listener that throws ends the loop before this step.
        if (notificationsEnabled && notification.getMessageKind() == MessageKind.NOTIFICATION_MESSAGE.getCode()) {
            publishMessage(notification);
        }
    }

    // Hands the notification to every installed package of the target module that has a broadcast receiver
    public final void forwardToReceivers(@NotNull PushNotification notification) {
        String targetModuleName = notification.getTargetModule();
        // dispatchMessage calls this only with a non-empty target; a direct call with a null
        // target throws here.
        Intrinsics.checkNotNull(targetModuleName);
        List receivers = findReceiverPackages(targetModuleName);
        if (!receivers.isEmpty()) {
            // The payload is built once and reused for each receiver package; when no package
            // matches, nothing is sent.
            final PushPayload payload = PushPayload.Companion.fromNotification(notification);
            Iterator iterator = receivers.iterator();
            while (iterator.hasNext()) {
                sendPushBroadcast((String) iterator.next(), payload);
            }
        }
    }

    public final void sendPushBroadcast(@NotNull String packageName, @NotNull PushPayload payload) {
        Intent intent = new Intent("evmevo.wms.tortara.PUSH_RECEIVED");
        // Addressing the broadcast to one package means only that package's receivers for this
        // action get it.
        intent.setPackage(packageName);
        // The payload travels as a JSON string, along with the current server URL and session from
        // SessionSettings, which stay null if they were never set.
        intent.putExtra("BUNDLE_PUSH", new Gson().toJson(payload));
        SessionSettings settings = SessionSettings.INSTANCE;
        intent.putExtra("SERVER_URL", settings.getServerUrl());
        intent.putExtra("SESSION", settings.getSession());
        // Lets the broadcast reach packages in the stopped state, such as ones not launched since
        // install.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(intent);
    }

    public final void reportError(@NotNull Exception error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Pairs a fixed localized message with the exception for the notifier, then lets the
        // subclass react through onFailure.
        String message = getString(StringResources.disconnectedErrorMessage);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.disconnected_error_message)");
        ErrorNotification notification = new ErrorNotification(message, error);
        getNotifier().notifyError(notification);
        onFailure(error);
    }

    /**
     * Called from reportError once the error notification has been raised.
     */
    public abstract void onFailure(@NotNull Exception error);

    @Override
    public void onDestroy() {
        // Goes through getConnection, so a connection that was never used is built here only to be
        // stopped.
        getConnection().stop();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start mode returned is the one Service gives, unchanged.
        int superResult = super.onStartCommand(intent, flags, startId);
        // Extras are applied before startConnection so that the first lazy creation sees the
        // service type from this intent.
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            Intrinsics.checkNotNullExpressionValue(extras, "intent.extras!!");
            readExtras(extras);
        }
        // Runs on every start command, including restarts that deliver a null intent.
        startConnection();
        return superResult;
    }

    public final Notifier getNotifier() {
        return (Notifier) notifier.getValue();
    }

    public final Connection getConnection() {
        return (Connection) connection.getValue();
    }

    public final void publishMessage(PushNotification notification) {
        getNotifier().notifyMessage(notification);
    }

    /**
     * Left open so subclasses can change how the connection starts.
     */
    public void startConnection() {
        getConnection().start();
    }

    /**
     * Adapts the connection's message callback to dispatchMessage; invoke returns Unit as Kotlin
     * function types require.
     */
    private final class MessageForwarder extends Lambda implements Function1 {
        private final PushService service;

        public MessageForwarder(PushService service) {
            super(1);
            this.service = service;
        }

        public final void onMessage(PushNotification it) {
            Intrinsics.checkNotNullParameter(it, "it");
            service.dispatchMessage(it);
        }

        @Override public Object invoke(Object o) {
            onMessage((PushNotification) o);
            return Unit.INSTANCE;
        }
    }

    private final class ErrorForwarder extends Lambda implements Function1 {
        private final PushService service;

        public ErrorForwarder(PushService service) {
            super(1);
            this.service = service;
        }

        public final void onError(Exception it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Registered callbacks replace the default handling: while any are present, no error
            // notification is shown and onFailure is not called.
            if (service.errorCallbacks.isEmpty()) {
                service.reportError(it);
            } else {
                for (Function1<Exception, Unit> callback : service.errorCallbacks) {
                    callback.invoke(it);
                }
            }
        }

        @Override public Object invoke(Object o) {
            onError((Exception) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Empty holder behind the static Companion field; it has no members.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
