/*
 * Success handler that logs the Retrofit response's toString at debug level through one shared
 * INSTANCE; it receives submitFeedback results.
 */
package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

import retrofit2.Response;

public final class FeedbackSuccessLogger<T> implements Consumer<Response<String>> {
    public static final FeedbackSuccessLogger INSTANCE = new FeedbackSuccessLogger();

    @Override
    public final void accept(Response<String> response) {
        AppLogger.debug(response.toString());
    }
}
