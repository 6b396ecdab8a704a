/*
 * A singleton callback that turns a session-shutdown push message into a call to the logout
 * listener held by the launcher's PushNotification.
 */
package evmevo.wms.tortara.launcher.push;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ShutdownListener extends Lambda implements Function1 {

    public static final ShutdownListener INSTANCE = new ShutdownListener();

    public final void handleShutdown(app.push.PushNotification pushEvent) {
        Intrinsics.checkNotNullParameter(pushEvent, "it");
        // Any other message type is ignored, and a matching message is dropped when no listener is
        // set.
        if (Intrinsics.areEqual(pushEvent.getHeader().getType(), "SHUTDOWN_SESSION")) {
            Function1<? super String, Unit> logoutListener = PushNotification.getLogoutListener();
            if (logoutListener != null) {
                logoutListener.invoke(pushEvent.getPayload());
            }
        }
    }

    public ShutdownListener() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an app.push.PushNotification.
        handleShutdown((app.push.PushNotification) obj);
        return Unit.INSTANCE;
    }
}
