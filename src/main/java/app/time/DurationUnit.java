package app.time;

import java.util.concurrent.TimeUnit;

/**
 * The units a duration can be given in, each backed by the matching TimeUnit for conversions.
 */
public enum DurationUnit {
    /**
     * Declared smallest to largest, so ordinal order and compareTo follow unit size; inserting a
     * unit out of order breaks that.
     */
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    private final TimeUnit timeUnit;

    DurationUnit(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public TimeUnit getTimeUnit() {
        return this.timeUnit;
    }
}
