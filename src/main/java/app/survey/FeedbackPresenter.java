/*
 * Presenter for a feedback form. The environment and feedback setters must be called before init.
 * init builds a SurveyService from the environment, shows the form's content and sends a report
 * for it at once. submitFeedback and submitReport both need that service. Each runs its request on
 * the io scheduler and delivers the result on the main scheduler, and the outcome is only logged;
 * the view is never told.
 */
package app.survey;

import android.annotation.SuppressLint;

import api.SurveyService;

import config.SurveyEnvironments.EnvironmentType;

import entities.FeedbackForm;
import entities.RequestInfo;

import kotlin.jvm.internal.Intrinsics;

import network.RetrofitInitializer;

import io.reactivex.schedulers.Schedulers;

import views.FeedbackView;

public final class FeedbackPresenter {
    public final FeedbackView view;
    public RequestInfo satisfaction;
    public FeedbackForm feedback;
    public SurveyService surveyService;
    /**
     * Must be set before init, or init throws.
     */
    public EnvironmentType environment;

    public FeedbackPresenter(FeedbackView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final void setFeedback(FeedbackForm feedback) {
        Intrinsics.checkNotNullParameter(feedback, "<set-?>");
        this.feedback = feedback;
    }

    public final void setSatisfaction(RequestInfo satisfaction) {
        Intrinsics.checkNotNullParameter(satisfaction, "<set-?>");
        this.satisfaction = satisfaction;
    }

    public final void setEnvironment(EnvironmentType environment) {
        Intrinsics.checkNotNullParameter(environment, "<set-?>");
        this.environment = environment;
    }

    /**
     * The order matters here: surveyService is assigned before submitReport runs, because
     * submitReport throws if the service is unset.
     */
    public void init() {
        EnvironmentType environment = this.environment;
        if (environment == null) {
            // This throws Kotlin's UninitializedPropertyAccessException, so execution never
            // continues with a null value.
            Intrinsics.throwUninitializedPropertyAccessException("environment");
        }

        RetrofitInitializer initializer = new RetrofitInitializer(environment);
        SurveyService service = initializer.surveyService();

        Intrinsics.checkNotNullExpressionValue(service, "RetrofitInitializer(environment).surveyService()");
        surveyService = service;
        FeedbackView feedbackView = view;
        FeedbackForm feedback = this.feedback;
        if (feedback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedback");
        }

        feedbackView.showContent(feedback.getContent());
        // Sends a report with true as soon as the content is shown, so every init also makes a
        // network call.
        submitReport(true);
    }
    @SuppressLint({ "CheckResult" })
    public void submitFeedback(boolean score, boolean comment) {
        SurveyService service = surveyService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surveyService");
        }

        FeedbackForm feedback = this.feedback;
        if (feedback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedback");
        }

        service
                .sendFeedback(feedback.getId(), score, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(app.scheduler.Schedulers.getMainScheduler())
                .subscribe(FeedbackSuccessLogger.INSTANCE, FeedbackErrorLogger.INSTANCE);
    }
    @SuppressLint({ "CheckResult" })
    public void submitReport(boolean comment) {
        SurveyService service = surveyService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surveyService");
        }

        FeedbackForm feedback = this.feedback;
        if (feedback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedback");
        }

        service
                .sendReport(feedback.getId(), comment)
                .subscribeOn(Schedulers.io())
                .observeOn(app.scheduler.Schedulers.getMainScheduler())
                .subscribe(ReportSuccessLogger.INSTANCE, ReportErrorLogger.INSTANCE);
    }
}
