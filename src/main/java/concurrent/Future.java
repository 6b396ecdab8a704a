package concurrent;

/**
 * A value that is completed once and can be waited for.
 */
public interface Future<T> {

    /** Blocks until the value is there and returns it. */
    T get();

    /** Whether the value has been set. */
    boolean isDone();
}
