package entities;

/**
 * A reason a detractor can pick, as the survey service lists it.
 */
public final class SurveyCategory {
    /**
     * Neither field is assigned in this class; only the getters read them.
     */
    private String id;
    private String label;

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }
}
