/*
 * Float helpers for 2D geometry: point distance, linear interpolation, and the distance from a
 * point to the farthest corner of a rectangle. That last helper combines distance with the
 * four-way max.
 */
package geometry;

public final class GeometryUtils {
    public static float distance(float startX, float startY, float endX, float endY) {
        // Math.hypot avoids overflow and underflow in the intermediate squares. For example, (0,0)
        // to (3,4) gives 5.
        return (float) Math.hypot(endX - startX, endY - startY);
    }

    public static float lerp(float start, float end, float t) {
        // For t = 0.25 between 0 and 8, this gives 0.75·0 + 0.25·8 = 2. A t outside 0..1
        // extrapolates past the ends.
        return (1f - t) *start + t*end;
    }

    // Largest distance from (pointX, pointY) to the corners of the rectangle
    // spanned horizontally by left/right and vertically by top/bottom.
    public static float distanceToFurthestCorner(float pointX, float pointY, float left, float top,
                                                 float right, float bottom){
        return max(
                distance(pointX, pointY, left, top),
                distance(pointX, pointY, right, top),
                distance(pointX, pointY, right, bottom),
                distance(pointX, pointY, left, bottom)
        );
    }

    public static float max(float a, float b, float c, float d) {
        // With ties, a later argument wins. For example, max(1,5,5,2) returns the c value, which
        // is the same number.
        return a > b && a > c && a > d? a
                :b > c && b > d? b
                : c > d? c: d;
    }
}
