package entities;

/**
 * One NPS answer as the survey service receives it: the surveyed app, the score (0 to 10), the
 * survey type's ordinal, the customer, the chosen category (null when none), the comment, the
 * session and the journey.
 */
public final class SurveyAnswer {
    private final String satisfiableId;
    private final int score;
    private final int surveyType;
    private final String customerCode;
    private final String categoryId;
    private final String comment;
    private final String sessionId;
    private final String journeyId;

    /**
     * No range check is made, so a score outside 0 to 10 is stored as given.
     */
    public SurveyAnswer(String satisfiableId, int score, int surveyType, String customerCode, String categoryId,
            String comment, String sessionId, String journeyId) {
        this.satisfiableId = satisfiableId;
        this.score = score;
        this.surveyType = surveyType;
        this.customerCode = customerCode;
        this.categoryId = categoryId;
        this.comment = comment;
        this.sessionId = sessionId;
        this.journeyId = journeyId;
    }
}
