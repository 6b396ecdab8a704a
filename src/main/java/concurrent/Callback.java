package concurrent;

/**
 * Receives the value of a completed {@link Future}.
 */
public interface Callback<T> {

    /**
     * Takes the value the Future was completed with.
     */
    void accept(T value);
}
