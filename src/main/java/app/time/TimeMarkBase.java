package app.time;

/**
 * A point in time read from a {@link TimeSource}.
 */
public interface TimeMarkBase {
}
