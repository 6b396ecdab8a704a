package evmevo.wms.tortara.launcher.applicationlist;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Error handler for the tutorial-access request. It only logs the error, so failures never reach
 * the view.
 */
public final class ApplicationListPresenter2$ErrorLogger extends Lambda implements Function1 {
    public static final ApplicationListPresenter2$ErrorLogger INSTANCE = new ApplicationListPresenter2$ErrorLogger();

    public ApplicationListPresenter2$ErrorLogger() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        logging.AppLogger.Companion.error(throwable);
    }

    @Override
    public Object invoke(Object that) {
        this.logError((Throwable) that);
        return Unit.INSTANCE;
    }
}
