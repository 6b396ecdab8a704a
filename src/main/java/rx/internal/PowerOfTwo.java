package rx.internal;

/**
 * Provides helper method to find the next power of two of an int value.
 */
public final class PowerOfTwo {

    /**
     * Find the next power-of-two number that is or is above the given value.
     *
     * @param value the input value
     * @return the next power-of-two
     */
    public static int nextPowerOfTwo(int value) {
        // For example, 17 gives 32 and 16 stays 16. Both 0 and 1 give 1, and inputs above 2^30
        // overflow.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }
}
