/*
 * Subtracts two raw duration values. minusDuration first handles operands that pass the (x - 1 |
 * 1) == Long.MAX_VALUE test, which re-encode as whole DAYS. Other operands go to minusNanos, which
 * subtracts directly and re-encodes through DurationKt.durationOf, or splits the values on
 * overflow.
 */
package app.time;

public final class DurationMathKt {

    public static long minusNanos(long left, long right) {
        // The test below is negative only when left and right differ in sign and result's sign
        // differs from left's, meaning the subtraction overflowed.
        long result = left - right;
        // on overflow, subtract the millisecond and sub-millisecond parts separately
        if (((result ^ left) & (~(result ^ right))) < 0) {
            long deltaSeconds = left / 1000000 - right / 1000000;
            long deltaNanos = left % 1000000 - right % 1000000;
            return Duration.plus(DurationKt.durationOf(deltaSeconds, DurationUnit.MILLISECONDS),
                    DurationKt.durationOf(deltaNanos, DurationUnit.NANOSECONDS));
        }
        return DurationKt.durationOf(result, DurationUnit.NANOSECONDS);
    }

    public static long minusDuration(long left, long right) {
        // (x - 1 | 1) equals Long.MAX_VALUE only for x = Long.MAX_VALUE (MAX - 1 is even) and x =
        // Long.MIN_VALUE (MIN - 1 wraps to MAX).
        if (((right - 1 | 1) == Long.MAX_VALUE)) {
            if (left == right) return Duration.Companion.getZero();
            return Duration.negate(DurationKt.durationOf(right, DurationUnit.DAYS));
        } else if (((left - 1 | 1) == Long.MAX_VALUE)) {
            return DurationKt.durationOf(left, DurationUnit.DAYS);
        }
        return minusNanos(left, right);
    }
}
