/*
 * Error handler for loading categories that logs the Throwable through AppLogger.error before the
 * presenter continues.
 */
package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

public final class SurveyErrorLogger<T> implements Consumer<Throwable> {
    public static final SurveyErrorLogger INSTANCE = new SurveyErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
