/*
 * Converts a long amount between DurationUnits through their java.util.concurrent.TimeUnit. Both
 * methods do the same work: they truncate toward zero and saturate at Long.MIN_VALUE or
 * Long.MAX_VALUE on overflow.
 */
package app.time;

public class TimeUnitConverter {
    public static long convertOutOfRange(long sourceDuration, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit().convert(sourceDuration, sourceUnit.getTimeUnit());
    }

    public static long convertAmount(long sourceDuration, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return targetUnit.getTimeUnit().convert(sourceDuration, sourceUnit.getTimeUnit());
    }
}
