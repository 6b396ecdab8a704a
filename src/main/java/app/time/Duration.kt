package app.time

/**
 * Operations on a duration held as an encoded long (see DurationKt): the value shifted left by one,
 * the low bit 0 for nanoseconds and 1 for milliseconds. The largest millisecond values stand for
 * the infinite durations.
 */
class Duration private constructor() {

    companion object {
        /**
         * Millis of plus or minus MAX_MILLIS encode the two infinities; isInfinite compares whole
         * raw values with them.
         */
        const val MAX_MILLIS = 4611686018427387903L
        const val MAX_NANOS_IN_MILLIS = 4611686018426L
        private val INFINITE = DurationKt.encodeInfinite(MAX_MILLIS)
        private val NEG_INFINITE = DurationKt.encodeInfinite(-MAX_MILLIS)

        /** The duration of length zero. */
        val zero: Long = 0L

        @JvmStatic
        fun rawValueOf(rawValue: Long): Long = rawValue

        /**
         * Arithmetic shift keeps the sign: raw 7 has value 3 and low bit 1, so it is 3 ms.
         */
        private fun value(raw: Long): Long = raw shr 1

        private fun isInMillis(raw: Long): Boolean = (raw.toInt() and 1) == 1

        private fun isInfinite(raw: Long): Boolean = raw == INFINITE || raw == NEG_INFINITE

        /**
         * The sum of two durations; an infinite one absorbs any finite one.
         */
        @JvmStatic
        fun plus(left: Long, right: Long): Long {
            if (isInfinite(left)) {
                // A non-negative xor means equal sign bits, so infinities of the same sign return
                // left.
                if (!isInfinite(right) || (left xor right) >= 0) return left
                throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
            }
            if (isInfinite(right)) return right
            return when {
                isInMillis(left) == isInMillis(right) -> {
                    // Same unit, so the values add directly: raw 5 (2 ms) plus raw 7 (3 ms) gives
                    // durationOfMillis(5).
                    val result = value(left) + value(right)
                    if (isInMillis(left)) DurationKt.durationOfMillis(result) else DurationKt.durationOfNanos(result)
                }
                isInMillis(left) -> addMixed(value(left), value(right))
                else -> addMixed(value(right), value(left))
            }
        }

        private fun addMixed(millis: Long, nanos: Long): Long {
            val nanosAsMillis = DurationKt.nanosToMillis(nanos)
            val resultMillis = millis + nanosAsMillis
            // Outside this range the result is encoded from millis clamped to plus or minus
            // MAX_MILLIS instead of from nanoseconds.
            return if (resultMillis in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) {
                // Keeps the sub-millisecond part that nanosToMillis dropped.
                val nanoRemainder = nanos - DurationKt.millisToNanos(nanosAsMillis)
                DurationKt.normalizedNanos(DurationKt.millisToNanos(resultMillis) + nanoRemainder)
            } else {
                DurationKt.encodeInfinite(resultMillis.coerceIn(-MAX_MILLIS, MAX_MILLIS))
            }
        }

        /** The same duration with the opposite sign, in the same unit. */
        @JvmStatic
        fun negate(raw: Long): Long = DurationKt.encodeWithFlag(-value(raw), raw.toInt() and 1)

        /**
         * Orders two durations; values in different units are told apart by their unit bit.
         */
        @JvmStatic
        fun compare(left: Long, right: Long): Int {
            val compareBits = left xor right
            // Different signs, or the same unit, compare as plain longs; otherwise the millisecond
            // value counts as the larger magnitude.
            if (compareBits < 0 || (compareBits.toInt() and 1) == 0) return left.compareTo(right)
            val r = (left.toInt() and 1) - (right.toInt() and 1)
            return if (left < 0) -r else r
        }
    }
}
