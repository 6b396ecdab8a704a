package utils;

/**
 * A span of two values, from and to.
 */
public final class Range {
    public final float from;
    public final float to;

    /**
     * Nothing checks that from is not above to; either order is kept.
     */
    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
