/*
 * Handler that passes any Throwable to AppLogger.error through one shared INSTANCE;
 * FeedbackPresenter uses it for feedback errors.
 */
package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

public final class FeedbackErrorLogger<T> implements Consumer<Throwable> {
    public static final FeedbackErrorLogger INSTANCE = new FeedbackErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
