package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An internal utility class that atomically stores a Throwable
 * instance into this AtomicReference.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
    /**
     * Atomically updates the current Throwable to the given exception or
     * combines it with an existing Throwable via
     * {@link ExceptionHelper#addThrowable(AtomicReference, Throwable)}.
     *
     * @param e the Throwable to add
     * @return true if successful, false if the Throwable has been terminated
     */
    public boolean addThrowable(Throwable e) {
        // Returns false once terminate has run. The rejected Throwable then stays with the caller.
        return ExceptionHelper.addThrowable(this, e);
    }

    /**
     * Atomically terminates the atomic by swapping in the terminal Throwable
     * instance which will be ignored by further addThrowable calls.
     * <p>
     * If there was a Throwable in there before, it is returned for further processing.
     *
     * @return the Throwable instance, null if there wasn't any, or the terminal instance
     * if it was already terminated
     */
    public Throwable terminate() {
        // Only the first call gets the collected errors. Later calls get TERMINATED, which must
        // not leak downstream.
        return ExceptionHelper.terminate(this);
    }
}
