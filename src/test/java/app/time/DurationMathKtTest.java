package app.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DurationMathKtTest {

    @Test
    public void overflowingDifferenceIsSummedInMillis() {
        long diff = DurationMathKt.minusNanos(4_000_000_000_000_000_000L, -6_000_000_000_000_000_000L);
        assertEquals(DurationKt.durationOfMillis(10_000_000_000_000L), diff);
    }

    @Test
    public void differenceFromInfiniteReadingIsNegativeInfinite() {
        long diff = DurationMathKt.minusDuration(5L, Long.MAX_VALUE);
        assertEquals(DurationKt.encodeInfinite(-4611686018427387903L), diff);
        assertTrue(Duration.compare(diff, Duration.Companion.getZero()) < 0);
    }
}
