package entities;

/**
 * Kinds of survey; the answer carries the ordinal.
 */
public enum SurveyType {
    /**
     * Answers hold the ordinal, so reordering or inserting before NPS changes what stored answers
     * mean.
     */
    NPS
}
