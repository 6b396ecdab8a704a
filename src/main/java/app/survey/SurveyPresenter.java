/*
 * Presenter for a one-question NPS survey. Once setEnvironment, setQuestion and
 * setSatisfactionData have been called, init builds the service, shows loading and fetches
 * categories. The category response decides what the view shows. submitSurvey checks that the
 * score is in the range 0 to 10 and asks for a category when the score is a detractor score. It
 * then builds a SurveyAnswer from satisfactionData and sends it, and the view shows either success
 * or a send error.
 */
package app.survey;

import android.annotation.SuppressLint;
import android.app.Activity;

import api.SurveyService;

import io.reactivex.functions.Consumer;

import config.SurveyEnvironments.EnvironmentType;

import entities.RequestInfo;
import entities.SurveyAnswer;
import entities.SurveyCategory;
import entities.SurveyType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import network.RetrofitInitializer;

import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import views.SurveyView;

public final class SurveyPresenter {
    public final SurveyView view;
    public SurveyService surveyService;
    public EnvironmentType environment;
    public RequestInfo satisfactionData;
    /**
     * Starts as an empty list. It is replaced only when the category request succeeds with a
     * non-null body.
     */
    public List<SurveyCategory> categories;
    public String question;

    public SurveyPresenter(SurveyView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        categories = new ArrayList();
    }

    public void init() {
        EnvironmentType environment = this.environment;
        if (environment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("environment");
        }

        RetrofitInitializer initializer = new RetrofitInitializer(environment);
        SurveyService service = initializer.surveyService();
        Intrinsics.checkNotNullExpressionValue(service, "RetrofitInitializer(environment).surveyService()");
        surveyService = service;
        // Loading is shown before the request is made. Both the success path and the error path of
        // loadCategories hide it again.
        view.showLoading();
        loadCategories();
    }

    @SuppressLint({"CheckResult"})
    public final void loadCategories() {
        SurveyService service = surveyService;
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("surveyService");
        }

        // Where subscribeOn sits in the chain does not change the result. The request still runs
        // on io, and both handlers run on the main scheduler because observeOn comes before them.
        service
                .getCategories()
                .observeOn(app.scheduler.Schedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    new Consumer<Response<List<SurveyCategory>>>() {
                        @Override
                        public final void accept(Response<List<SurveyCategory>> response) {
                            AppLogger.debug(response.toString());
                            Intrinsics.checkNotNullExpressionValue(response, "response");
                            // An unsuccessful status or a null body leaves categories unchanged
                            // and skips the category and comment steps. The question and the
                            // loading state below are still handled.
                            if (response.isSuccessful()) {
                                List<SurveyCategory> categories = response.body();
                                if (categories != null) {
                                    Intrinsics.checkNotNullExpressionValue(categories, "categories");
                                    SurveyPresenter.this.categories = categories;
                                    SurveyPresenter.this.getView().showCategories(categories);
                                    SurveyPresenter.this.getView().showCommentStep();
                                }
                            }

                            // Runs for every delivered response, successful or not, so question
                            // must be set before it arrives. A failed request does the same after
                            // SurveyErrorLogger.
                            SurveyPresenter.this.getView().showQuestion(SurveyPresenter.this.getQuestion());
                            SurveyPresenter.this.getView().hideLoading();
                        }
                    },
                    error -> {
                        SurveyErrorLogger.INSTANCE.accept(error);
                        // The failure path matches the response path, so the question still
                        // appears and loading still ends when the request fails.
                        getView().showQuestion(getQuestion());
                        getView().hideLoading();
                    }
        );
    }

    public final void setEnvironment(EnvironmentType environment) {
        Intrinsics.checkNotNullParameter(environment, "<set-?>");
        this.environment = environment;
    }

    public final void setSatisfactionData(RequestInfo satisfactionData) {
        Intrinsics.checkNotNullParameter(satisfactionData, "<set-?>");
        this.satisfactionData = satisfactionData;
    }

    public final void setQuestion(String question) {
        Intrinsics.checkNotNullParameter(question, "<set-?>");
        this.question = question;
    }

    public void closeActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.finish();
    }

    /**
     * Does not check the range. A score of 8 shows the category step and a score of 9 shows the
     * comment step. An invalid score such as -1 also counts as a detractor and shows the category
     * step.
     */
    public void showNextScreen(int score) {
        if (isDetractor(score)) {
            this.view.showCategoryStep();
        } else {
            this.view.showCommentStep();
        }
    }

    @SuppressLint({"CheckResult"})
    public void submitSurvey(int score, String comment, SurveyCategory category) {
        // There are three outcomes. An invalid score shows an error. A promoter score, or any
        // score that comes with a category, is sent. A detractor score without a category asks for
        // one. For example, score 7 with a null category shows the category-required error, while
        // score 9 with a null category is sent with a null category id.
        if (!isValidScore(score)) {
            this.view.showInvalidScoreError();
        } else if (!isDetractor(score) || category != null) {
            // The field is read again and checked before each getter. All four values come from
            // the same RequestInfo.
            RequestInfo satisfactionData = this.satisfactionData;
            if (satisfactionData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satisfactionData");
            }

            String satisfiableId = satisfactionData.getSatisfiableId();
            satisfactionData = this.satisfactionData;
            if (satisfactionData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satisfactionData");
            }

            String customerCode = satisfactionData.getCustomerCode();
            satisfactionData = this.satisfactionData;
            if (satisfactionData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satisfactionData");
            }

            String sessionId = satisfactionData.getSessionId();
            satisfactionData = this.satisfactionData;
            if (satisfactionData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("satisfactionData");
            }

            String journeyId = satisfactionData.getJourneyId();
            // The value sent is the enum's ordinal, so reordering the constants of SurveyType
            // would change the number in the request.
            int surveyType = SurveyType.NPS.ordinal();
            // A null category id reaches the server only for scores of 9 or 10.
            String categoryId = category != null ? category.getId() : null;
            SurveyAnswer answer =
                    new SurveyAnswer(satisfiableId,
                            score,
                            surveyType,
                            customerCode,
                            categoryId,
                            comment,
                            sessionId,
                            journeyId
                );
            // Only init assigns this field, so calling submitSurvey before init throws here, after
            // the answer has already been built.
            SurveyService service = this.surveyService;
            if (service == null) {
                Intrinsics.throwUninitializedPropertyAccessException("surveyService");
            }

            service
                    .sendAnswer(answer)
                    .subscribeOn(Schedulers.io())
                    .observeOn(app.scheduler.Schedulers.getMainScheduler())
                    .subscribe(
                        new Consumer<Response<String>>() {
                            @Override
                            public final void accept(Response<String> response) {
                                String message = response.toString();
                                AppLogger.debug(message);
                                Intrinsics.checkNotNullExpressionValue(response, "response");
                                // Only a successful status shows success; other responses show
                                // the send error, and the answer can be sent again.
                                if (response.isSuccessful()) {
                                    SurveyPresenter.this.getView().showSuccess();
                                } else {
                                    SurveyPresenter.this.getView().showSendError();
                                }
                            }
                        },
                        error -> {
                            // A transport failure is logged and then reported to the view the same
                            // way as an unsuccessful status.
                            SatisfactionErrorLogger.INSTANCE.accept(error);
                            getView().showSendError();
                        }
            );
        } else {
            this.view.showCategoryRequiredError();
        }
    }

    public final boolean isValidScore(int score) {
        // Both ends are included: 0 and 10 are valid, and -1 and 11 are not.
        return 0 <= score && 10 >= score;
    }

    public final boolean isDetractor(int score) {
        // Scores 0 to 8 are detractors, and 9 and 10 are not. It is called without a range check,
        // so negative scores count as detractors.
        return score < 9;
    }

    /**
     * Throws instead of returning null when setQuestion was never called.
     */
    public final String getQuestion() {
        String question = this.question;
        if (question == null) {
            Intrinsics.throwUninitializedPropertyAccessException("question");
        }
        return question;
    }
    public final SurveyView getView() {
        return this.view;
    }
}
