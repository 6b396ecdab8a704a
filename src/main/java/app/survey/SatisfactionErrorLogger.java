package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

/**
 * Error consumer for answer submission; it only logs, and the presenter then tells the view.
 */
public final class SatisfactionErrorLogger<T> implements Consumer<Throwable> {
    public static final SatisfactionErrorLogger INSTANCE = new SatisfactionErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
