/*
 * Success handler for report submission that logs the response's toString at debug level through
 * one shared INSTANCE.
 */
package app.survey;

import io.reactivex.functions.Consumer;

import logging.AppLogger;

import retrofit2.Response;

public final class ReportSuccessLogger<T> implements Consumer<Response<String>> {
    public static final ReportSuccessLogger INSTANCE = new ReportSuccessLogger();

    @Override
    public final void accept(Response<String> response) {
        AppLogger.debug(response.toString());
    }
}
