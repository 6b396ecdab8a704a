/*
 * Checks two RxJava internals: BackpressureHelper's request counting, and OpenHashSet's membership
 * through resizing and removal.
 */
package rx.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;

public class RxInternalsTest {

    @Test
    public void requestsAddUpToUnboundedAndOverProductionIsReported() {
        AtomicLong requested = new AtomicLong(5);
        // addRequested returns the old value, 5, and leaves 8.
        assertEquals(5, BackpressureHelper.addRequested(requested, 3));
        // 8 minus 2 leaves 6, which is returned.
        assertEquals(6, BackpressureHelper.producedRequest(requested, 2));
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // 6 minus 9 would be -3; the excess goes to the RxJava error handler as an
            // IllegalStateException, and the count is clamped to 0.
            assertEquals(0, BackpressureHelper.producedRequest(requested, 9));
            assertTrue(errors.get(0) instanceof IllegalStateException);
        } finally {
            // Restores the default error handler so later tests are unaffected.
            RxJavaPlugins.reset();
        }
        BackpressureHelper.addRequested(requested, 1);
        // 0 plus 1, then adding Long.MAX_VALUE, saturates at Long.MAX_VALUE, meaning unbounded,
        // instead of overflowing.
        BackpressureHelper.addRequested(requested, Long.MAX_VALUE);
        // An unbounded count is not reduced by production.
        assertEquals(Long.MAX_VALUE, BackpressureHelper.producedRequest(requested, 4));
    }

    @Test
    public void openHashSetKeepsEachElementOnceThroughGrowthAndRemoval() {
        OpenHashSet<Integer> set = new OpenHashSet<>();
        for (int i = 0; i < 100; i++) {
            assertTrue(set.add(i));
        }
        assertFalse(set.add(42));
        for (int i = 0; i < 100; i += 2) {
            assertTrue(set.remove(i));
        }
        assertFalse(set.remove(0));
        // 100 were added and the 50 even numbers removed.
        assertEquals(50, set.size);
        for (int i = 1; i < 100; i += 2) {
            // Every odd number survived the growth and the removals.
            assertFalse(set.add(i));
        }
    }
}
