package events;

import app.model.Session;

/**
 * Posted when a sign-in outside the login form (token login) opened a session.
 */
public final class LoginSuccessEvent {
    /**
     * The session the token login opened; no code comes with it.
     */
    private final Session session;

    public LoginSuccessEvent(Session session) {
        this.session = session;
    }

    public final Session getSession() {
        return this.session;
    }
}
