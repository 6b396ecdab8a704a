package app.survey;

import b7.c_2;

import logging.AppLogger;

/**
 * Error consumer for category loading; it only logs the throwable.
 */
public final class SurveyErrorLogger<T> implements c_2<Throwable> {
    public static final SurveyErrorLogger INSTANCE = new SurveyErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
