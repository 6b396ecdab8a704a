package app.ui;

import app.model.Session;

/**
 * Holds the session of the signed-in user for the whole app (one instance, from the DI graph).
 * A null session means nobody is signed in.
 */
public final class SessionManager {
    private Session session;

    public final Session getSession() {
        return this.session;
    }

    /**
     * Passing null signs the user out; the new value is not checked.
     */
    public final void setSession(Session session) {
        this.session = session;
    }
}
