package app.session;

import app.ui.SessionManager;

/**
 * Store over the app's SessionManager, registered in the DI graph.
 */
public final class SessionStore {
    /**
     * Set once from the DI graph; the field is final.
     */
    private final SessionManager sessionManager;

    public SessionStore(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }
}
