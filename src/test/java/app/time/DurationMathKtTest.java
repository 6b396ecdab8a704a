/*
 * Exercises arithmetic on long-encoded durations in three cases: a nanosecond difference too large
 * for a long, a difference taken against an infinite reading, and the ordering of marks read from
 * NanoTimeSource. Mark adapts a raw reading to TimeMark, so minus goes through
 * NanoTimeSource.durationBetween and compareTo goes through TimeMark.TimeMarkOrdering.
 */
package app.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DurationMathKtTest {

    @Test
    public void overflowingDifferenceIsSummedInMillis() {
        // 4e18 minus -6e18 is 1e19 ns, which is above Long.MAX_VALUE (about 9.22e18). The same
        // span is expected in millisecond form instead: 1e19 / 1e6 = 1e13 ms.
        long diff = DurationMathKt.minusNanos(4_000_000_000_000_000_000L, -6_000_000_000_000_000_000L);
        assertEquals(DurationKt.durationOfMillis(10_000_000_000_000L), diff);
    }

    @Test
    public void differenceFromInfiniteReadingIsNegativeInfinite() {
        // Long.MAX_VALUE as the subtracted reading is expected to count as infinite, so the result
        // must also compare below zero.
        long diff = DurationMathKt.minusDuration(5L, Long.MAX_VALUE);
        assertEquals(DurationKt.encodeInfinite(-4611686018427387903L), diff);
        assertTrue(Duration.compare(diff, Duration.Companion.getZero()) < 0);
    }

    /** A mark at a reading of the monotonic source, ordered as TimeMark orders marks. */
    static final class Mark implements TimeMark {
        final long reading;

        Mark(long reading) {
            this.reading = reading;
        }

        public long minus(TimeMark other) {
            // Casts other to Mark, so comparing with any other TimeMark implementation throws
            // ClassCastException.
            return NanoTimeSource.instance.durationBetween(reading, ((Mark) other).reading);
        }

        public int compareTo(TimeMark other) {
            return TimeMark.TimeMarkOrdering.compare(this, other);
        }
    }

    @Test
    public void marksOfTheMonotonicSourceAreOrderedByTheirDifference() {
        long now = NanoTimeSource.instance.readNanos();
        assertTrue(new Mark(now).compareTo(new Mark(now + 5)) < 0);
        assertTrue(new Mark(now + 5).compareTo(new Mark(now)) > 0);
        assertEquals(0, new Mark(now).compareTo(new Mark(now)));
        // A Long.MAX_VALUE reading must order after a finite reading whichever side of the
        // comparison it is on.
        assertTrue(new Mark(Long.MAX_VALUE).compareTo(new Mark(now)) > 0);
        assertTrue(new Mark(now).compareTo(new Mark(Long.MAX_VALUE)) < 0);
    }
}
