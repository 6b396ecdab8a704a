/*
 * Error handler for report submission that logs any Throwable through AppLogger.error using one
 * shared INSTANCE.
 */
package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

public final class ReportErrorLogger<T> implements Consumer<Throwable> {
    public static final ReportErrorLogger INSTANCE = new ReportErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
