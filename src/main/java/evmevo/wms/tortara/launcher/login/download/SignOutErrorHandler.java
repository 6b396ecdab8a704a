/*
 * Logs a failed sign-out: DownloadPresenter.signOut passes the shared INSTANCE as the logout error
 * callback, and invoke hands the throwable to logSignOutError, which records it at error level,
 * then returns Unit.
 */
package evmevo.wms.tortara.launcher.login.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLogger;

public final class SignOutErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final SignOutErrorHandler INSTANCE = new SignOutErrorHandler();

    public SignOutErrorHandler() {
        super(1);
    }

    public final void logSignOutError(Throwable throwable) {
        AppLogger.Companion.error(throwable, "An error occurred while tried to sign out.");
    }

    @Override
    public Unit invoke(Throwable throwable) {
        logSignOutError(throwable);
        return Unit.INSTANCE;
    }
}
