/*
 * Measures monotonic time as nanoseconds since this class was initialized. markNow reads
 * System.nanoTime, subtracts startNanos and wraps the reading as a ValueTimeMark. durationBetween
 * subtracts two such readings through DurationMathKt.minusDuration.
 */
package app.time;

/**
 * A time source reading System.nanoTime(), measured from the moment this class was initialized.
 */
public final class NanoTimeSource implements TimeSource {
    public static final NanoTimeSource instance = new NanoTimeSource();
    public static final long startNanos = System.nanoTime();

    public long monotonicNanos() {
        // Only differences of nanoTime are meaningful, so each reading is taken relative to
        // startNanos.
        return System.nanoTime() - startNanos;
    }

    public long readNanos() {
        return TimeSource.Monotonic.ValueTimeMark.reading(monotonicNanos());
    }

    @Override
    public TimeMarkBase markNow() {
        return TimeSource.Monotonic.ValueTimeMark.of(readNanos());
    }

    public long durationBetween(long thisNanos, long otherNanos) {
        return DurationMathKt.minusDuration(thisNanos, otherNanos);
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
