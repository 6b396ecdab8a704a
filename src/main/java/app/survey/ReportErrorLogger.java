package app.survey;

import b7.c_2;

import logging.AppLogger;

/**
 * Logs report send failures only; the view never hears of them.
 */
public final class ReportErrorLogger<T> implements c_2<Throwable> {
    public static final ReportErrorLogger INSTANCE = new ReportErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
