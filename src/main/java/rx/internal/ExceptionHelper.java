package rx.internal;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

/**
 * An internal utility class that atomically stores Throwable
 * instances into an AtomicReference.
 */
public final class ExceptionHelper {

    /**
     * A singleton instance of a Throwable indicating a terminal state for exceptions,
     * don't leak this!
     */
    public static final Throwable TERMINATED = new TerminatedException();

    /**
     * Atomically adds the throwable to the error, combining Throwables into a
     * composite exception if necessary.
     * Note that if the error is terminated state, the exception will be ignored.
     *
     * @param error     the target where the throwable will be stored atomically
     * @param exception the throwable to add to the error
     * @return true if successful, false if the error has been terminated
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> error, Throwable exception) {
        // Retry until the CAS wins against concurrent adders or a terminate.
        for (; ; ) {
            Throwable current = error.get();

            // After termination new errors are refused, and the caller must handle the false
            // result.
            if (current == TERMINATED) {
                return false;
            }

            Throwable update;
            if (current == null) {
                update = exception;
            } else {
                // A second or later error does not replace the earlier one. Both are kept together
                // in a CompositeException.
                update = new CompositeException(current, exception);
            }

            if (error.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    /**
     * Atomically terminates the AtomicReference containing a Throwable by
     * swapping in the TERMINATED instance.
     *
     * @param error the target containing the current Throwable
     * @return the previously contained Throwable, null if there was none, or TERMINATED
     * if it was already terminated
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> error) {
        // The plain read skips the write when already terminated. getAndSet returns whatever was
        // stored at the swap, so a concurrently added error is still returned.
        Throwable current = error.get();
        if (current != TERMINATED) {
            current = error.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * Rethrows the Throwable if it is an Error, returns it cast to RuntimeException
     * if it is one, or wraps it into a RuntimeException otherwise.
     *
     * @param throwable the exception to check
     * @return the input as a RuntimeException, or a RuntimeException wrapping a
     * checked exception
     */
    public static RuntimeException wrapOrThrow(Throwable throwable) {
        // Errors are rethrown as they are, never wrapped.
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        if (throwable instanceof RuntimeException) {
            return (RuntimeException) throwable;
        }
        return new RuntimeException(throwable);

    }

    /**
     * A shared sentinel compared by identity. It must never reach a subscriber as a real error.
     */
    public static final class TerminatedException extends Throwable {
        public TerminatedException() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            // no stacktrace is necessary for this terminal event
            return this;
        }
    }
}
