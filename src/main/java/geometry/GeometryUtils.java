package geometry;

public final class GeometryUtils {
    /**
     * Returns the Euclidean length between the two points, computed in double and narrowed to
     * float.
     */
    public static float distance(float startX, float startY, float endX, float endY) {
        return (float) Math.hypot(endX - startX, endY - startY);
    }

    public static float lerp(float start, float end, float t) {
        // Does not clamp t: values outside 0..1 extrapolate, e.g. start 2, end 4, t 1.5 gives 5.
        return (1f - t) *start + t*end;
    }

    // Largest distance from (startX, startY) to the corners of the rectangle
    // spanned horizontally by endX/endY and vertically by midY/t.
    public static float maxQuadSide(float startX, float startY, float endX, float midY,
                                    float endY, float t){
        return max(
                distance(startX, startY, endX, midY),
                distance(startX, startY, endY, midY),
                distance(startX, startY, endY, t),
                distance(startX, startY, endX, t)
        );
    }

    /**
     * Strict comparisons mean ties fall through to a later argument, which yields the same value.
     */
    public static float max(float a, float b, float c, float d) {
        return a > b && a > c && a > d? a
                :b > c && b > d? b
                : c > d? c: d;
    }
}
