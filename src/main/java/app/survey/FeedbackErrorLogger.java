package app.survey;

import b7.c_2;

import logging.AppLogger;

/**
 * Logs feedback send failures; no retry or user message happens here.
 */
public final class FeedbackErrorLogger<T> implements c_2<Throwable> {
    public static final FeedbackErrorLogger INSTANCE = new FeedbackErrorLogger();

    @Override
    public final void accept(Throwable error) {
        AppLogger.error(error);
    }
}
