package app.model2;

/**
 * Server environments a session can belong to, by the label the session carries.
 */
public enum Environment {
    PRODUCTION("production"),
    DEVELOPMENT("development"),
    STAGE("stage");

    /**
     * The session's form is this lowercase label, not name(), which is uppercase.
     */
    private final String label;

    Environment(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
