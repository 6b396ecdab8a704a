package app.time;

/**
 * Represents a particular time point.
 */
public interface TimeMark extends Comparable<TimeMark>, TimeMarkBase {

    /**
     * Returns a duration equal to the difference between this time mark
     * and the specified [other] time mark.
     */
    long minus(TimeMark other);

    final class TimeMarkOrdering {
        /**
         * Orders marks by the sign of tm.minus(other), so a negative result means tm is earlier.
         */
        public static int compare(TimeMark tm, TimeMark other) {
            return Duration.compare(tm.minus(other), Duration.Companion.getZero());
        }
    }
}
