package config;

/**
 * Environments of the NPS (satisfaction) survey service.
 */
public final class SurveyEnvironments {

    /**
     * Private, because the class only holds the enum.
     */
    private SurveyEnvironments() {
    }

    public enum EnvironmentType {
        PRODUCTION_ENVIRONMENT,
        HOMOLOG_ENVIRONMENT
    }
}
