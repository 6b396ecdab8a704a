package app.time;

/**
 * A source of time readings; {@link #markNow()} captures the current point.
 */
public interface TimeSource {

    TimeMarkBase markNow();

    /**
     * The monotonic source's marks: a reading in nanoseconds as NanoTimeSource.readNanos returns it.
     */
    final class Monotonic {

        /**
         * Stores the reading unchanged: of(5) holds 5, and reading(5) returns 5.
         */
        public static final class ValueTimeMark implements TimeMarkBase {
            private final long reading;

            /**
             * Private, so of is the only way to make a mark.
             */
            private ValueTimeMark(long reading) {
                this.reading = reading;
            }

            /**
             * A mark's value is the reading itself.
             */
            public static long reading(long reading) {
                return reading;
            }

            public static ValueTimeMark of(long reading) {
                return new ValueTimeMark(reading);
            }
        }
    }
}
