/*
 * Builds raw long duration values from amounts in several units. An amount that fits the
 * nanosecond range is stored as nanoseconds shifted left one bit, with low bit 0. Larger amounts
 * are stored as milliseconds shifted left, with low bit 1 and clamped to plus or minus
 * Duration.MAX_MILLIS. Each durationOf variant checks the range first and then picks one encoding;
 * several methods only delegate.
 */
package app.time;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

public final class DurationKt {

    public static long scaleMillisToNanos(long value) {
        return value * 1000000;
    }

    public static long scaleNanosToMillis(long value) {
        return value / 1000000;
    }

    public static long millisToNanos(long value) {
        return scaleMillisToNanos(value);
    }

    public static long nanosToMillis(long value) {
        return scaleNanosToMillis(value);
    }

    public static long normalizedNanos(long value) {
        // The low bit is 0, marking nanoseconds; for example, 5 ns encodes as 10.
        return Duration.rawValueOf(value << 1);
    }

    public static long durationOfNormalizedNanos(long value) {
        return normalizedNanos(value);
    }

    public static long encodeInfinite(long rawMillis) {
        // The low bit is 1, marking milliseconds; for example, 5 ms encodes as 11.
        return Duration.rawValueOf((rawMillis << 1) + 1);
    }

    public static long infiniteDuration(long rawMillis) {
        return encodeInfinite(rawMillis);
    }

    /**
     * The flag fills the low bit: 0 means nanoseconds and 1 means milliseconds, as in the two
     * encoders above.
     */
    public static long encodeWithFlag(long value, int flag) {
        return Duration.rawValueOf((value << 1) + flag);
    }

    public static long durationOfEncoded(long encodedValue, int flag) {
        return encodeWithFlag(encodedValue, flag);
    }

    public static long durationOfNanos(long nanos) {
        // Values within the bound still fit after the shift. Beyond it, nanos are divided by
        // 1,000,000 and truncated, so Long.MAX_VALUE ns becomes 9223372036854 ms, which takes the
        // millisecond form.
        return new LongRange(-4611686018426999999L, 4611686018426999999L).contains(nanos) ? normalizedNanos(nanos) : encodeInfinite(scaleNanosToMillis(nanos));
    }

    public static long toDurationFromNanos(long nanos) {
        return durationOfNanos(nanos);
    }

    public static long durationOfMillis(long millis) {
        // In-range millis are multiplied by 1,000,000 and take the nanosecond form; the rest are
        // clamped and take the millisecond form.
        return new LongRange(-Duration.MAX_NANOS_IN_MILLIS, Duration.MAX_NANOS_IN_MILLIS).contains(millis) ? normalizedNanos(scaleMillisToNanos(millis)) :
                encodeInfinite(RangesKt.coerceIn(millis, -Duration.MAX_MILLIS, Duration.MAX_MILLIS));
    }

    public static long toDurationFromMillis(long millis) {
        return durationOfMillis(millis);
    }

    public static long durationOf(long value, DurationUnit unit) {
        final DurationUnit nanoUnit = DurationUnit.NANOSECONDS;
        // The nanosecond limit is expressed in the caller's unit, so the range test runs before
        // any conversion that could overflow. For SECONDS it truncates to 4611686018.
        long maxNanos = TimeUnitConverter.convertAmount(4611686018426999999L, nanoUnit, unit);
        if (new LongRange(-maxNanos, maxNanos).contains(value)) {
            long nanos = TimeUnitConverter.convertAmount(value, unit, nanoUnit);
            return normalizedNanos(nanos);
        }
        final DurationUnit millisUnit = DurationUnit.MILLISECONDS;
        // TimeUnit.convert saturates at Long.MIN_VALUE or MAX_VALUE, and the result is then
        // clamped to the millisecond bound.
        long millis = TimeUnitConverter.convertOutOfRange(value, unit, millisUnit);
        return encodeInfinite(RangesKt.coerceIn(millis, -Duration.MAX_MILLIS, Duration.MAX_MILLIS));
    }
}
