package events;

import app.model.Session;

/**
 * Posted by the download step when the warehouse's applications are downloaded and installed:
 * the code (2) and the session the user signed in with.
 */
public final class DownloadEvent {
    /**
     * Receivers expect 2 here, the same code EventMessage uses for a ready download.
     */
    private final long code;

    private final Session session;

    public DownloadEvent(long code, Session session) {
        this.code = code;
        this.session = session;
    }

    public final long getCode() {
        return this.code;
    }

    public final Session getSession() {
        return this.session;
    }
}
