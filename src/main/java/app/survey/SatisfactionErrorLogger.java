package app.survey;

import b7.c_2;

import logging.AppLogger;

/**
 * Error consumer for answer submission; it only logs, the view is not notified.
 */
public final class SatisfactionErrorLogger<T> implements c_2<Throwable> {
    public static final SatisfactionErrorLogger INSTANCE = new SatisfactionErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
