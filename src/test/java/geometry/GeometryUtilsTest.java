package geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeometryUtilsTest {

    @Test
    public void distancesLerpAndTheFurthestCornerOfARectangle() {
        // Sides 3 and 4, so the distance is 5.
        assertEquals(5f, GeometryUtils.distance(1f, 1f, 4f, 5f), 1e-6f);
        // A fraction past 1 extrapolates: 2 + (4 - 2) × 1.5 = 5.
        assertEquals(5f, GeometryUtils.lerp(2f, 4f, 1.5f), 1e-6f);
        // Rectangle left 0, top 0, right 4, bottom 3: from (1, 1) the bottom-right corner is
        // furthest, from (3, 2) the top-left one.
        assertEquals((float) Math.hypot(3, 2), GeometryUtils.distanceToFurthestCorner(1f, 1f, 0f, 0f, 4f, 3f), 1e-6f);
        assertEquals((float) Math.hypot(3, 2), GeometryUtils.distanceToFurthestCorner(3f, 2f, 0f, 0f, 4f, 3f), 1e-6f);
    }
}
