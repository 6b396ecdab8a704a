package views;

import entities.SurveyCategory;

import java.util.List;

/**
 * The NPS survey screen as its presenter drives it.
 */
public interface SurveyView {
    void showLoading();

    void hideLoading();

    void showCategories(List<SurveyCategory> categories);

    /** Detractor scores: the categories to pick from are shown. */
    void showCategoryStep();

    /** Promoter scores: the categories are hidden, only the comment stays. */
    void showCommentStep();

    void showQuestion(String question);

    void showInvalidScoreError();

    void showCategoryRequiredError();

    /** The answer was received. */
    void showSuccess();
    /** The answer could not be sent. */
    void showSendError();
}
