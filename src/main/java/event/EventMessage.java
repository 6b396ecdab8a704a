package event;

/**
 * A message a login step posts on the EventBus for its host Activity: a code (0 credentials or
 * session loaded, 2 session updated or download ready) and the payload, told apart by its type.
 */
public final class EventMessage {
    private final long code;

    /**
     * The payload is untyped, and one code covers more than one payload kind, so receivers check
     * its runtime type.
     */
    private final Object payload;

    public EventMessage(long code, Object payload) {
        this.code = code;
        this.payload = payload;
    }

    public final long getCode() {
        return this.code;
    }

    public final Object getPayload() {
        return this.payload;
    }
}
