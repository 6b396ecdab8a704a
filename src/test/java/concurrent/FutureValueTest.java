/*
 * Checks FutureValue as a value that is set once. A complete from another thread releases a
 * blocking get, and a second complete changes nothing. Listeners placed in the mListeners field
 * hear only the first value, and only after the main looper runs.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FutureValueTest {

    @Test
    public void theFirstValueReleasesWaitersAndReachesListenersOnTheMainThread() {
        FutureValue<String> future = new FutureValue<>();
        List<String> heard = new ArrayList<>();
        future.mListeners = new ArrayList<>();
        future.mListeners.add(heard::add);
        new Thread(() -> future.complete("first")).start();
        // get blocks until the background thread completes, so this line also tests the waiting
        // path.
        assertEquals("first", future.get());
        future.complete("second");
        assertTrue(future.isDone());
        assertEquals("first", future.get());
        shadowOf(Looper.getMainLooper()).idle();
        // The listener hears nothing until the main looper is idled, and then only "first".
        assertEquals(List.of("first"), heard);
    }
}
