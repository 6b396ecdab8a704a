package rx.internal;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Helper utility class to support handling 64 bit requests in operators.
 */
public final class BackpressureHelper {

    /**
     * Adds <code>n</code> to <code>requested</code> and returns the value prior to
     * the addition once the addition is successful (uses CAS semantics). If
     * overflows then sets <code>requested</code> to <code>Long.MAX_VALUE</code>.
     * <p>
     * If initial value of <code>requested</code> is {@code Long.MAX_VALUE} nothing is changed.
     *
     * @param requested the atomic request count
     * @param n         the value by which to increase <code>requested</code>
     * @return the value prior to the addition or {@code Long.MAX_VALUE} if the current value is {@code Long.MAX_VALUE}
     */
    public static long addRequested(AtomicLong requested, long n) {
        // Another thread may change the value between get and compareAndSet, so each retry starts
        // from a fresh read.
        while (true) {
            long current = requested.get();
            // Long.MAX_VALUE means unbounded and is never changed afterwards.
            if (current == Long.MAX_VALUE)
                return Long.MAX_VALUE; // cannot exceed maximal requested
            long update = addCap(current, n);
            if (requested.compareAndSet(current, update)) {
                return current; // returns the value prior to addition
            }
        }
    }


    /**
     * Addition which caps at <code>Long.MAX_VALUE</code>.
     *
     * @param a the first addend
     * @param b the second addend
     * @return Long.MAX_VALUE if the sum is negative (overflow), otherwise a + b
     */
    public static long addCap(long a, long b) {
        // Assumes non-negative addends. For example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE,
        // which is negative, so the result is capped.
        long u = a + b;
        if (u < 0) {
            return Long.MAX_VALUE;
        } else {
            return u;
        }
    }

    /**
     * Atomically subtracts the amount from the value unless the value is Long.MAX_VALUE.
     * A result below zero is reported as an error and replaced by zero.
     *
     * @param requested the atomic long update
     * @param n         the decrement amount, positive
     * @return the updated value
     */
    public static long producedRequest(AtomicLong requested, long n) {
        long current;
        long update;
        do {
            current = requested.get();
            // An unbounded request is never decremented.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            update = current - n;
            // For example, requested 3 and produced 5 gives -2. That is passed to RxJavaPlugins.onError and
            // clamped to 0, so the count never goes negative.
            if (update < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
        } while (!requested.compareAndSet(current, update));
        return update;
    }
}
