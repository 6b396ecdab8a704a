package app.ui;

/**
 * The API endpoint bean that the core module registers and the presenters receive.
 */
public final class ApiEndpoint {
    /**
     * Has no fields, so any two instances hold the same state.
     */
    public ApiEndpoint() {
    }
}
