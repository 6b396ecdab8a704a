/*
 * Starts a SolmeTorTracker while the battery reports discharging, and gives it one work spec that
 * requires charging. The callback records each decision as text. A charging broadcast then has to
 * move the spec from not met to met, in that order.
 */
package app.solmetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import androidx.work.Constraints;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SolmeTorTrackerTest {

    @Test
    public void workWaitingForChargingIsLetThroughOnceTheDeviceCharges() {
        Context context = RuntimeEnvironment.getApplication();
        // Sent as a sticky broadcast so that a receiver registered later still gets this battery
        // state.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        List<String> events = new ArrayList<>();
        // Runnable::run makes the executor run each task on the calling thread, so callbacks
        // happen inside the test's own calls.
        SolmeTorTracker tracker = new SolmeTorTracker(context, new WorkManagerTaskExecutor(Runnable::run),
                new WorkConstraintsCallback() {
                    public void onAllConstraintsMet(List<String> ids) {
                        events.add("met " + ids);
                    }

                    public void onAllConstraintsNotMet(List<String> ids) {
                        events.add("not met " + ids);
                    }
                });
        WorkSpec sync = new WorkSpec("sync", "SyncWorker");
        sync.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        // Handing over the spec starts tracking: while discharging it is not allowed, and "not
        // met" is recorded.
        tracker.replaceWorkSpecs(Collections.singletonList(sync));
        assertFalse(tracker.isAllowed("sync"));

        context.sendBroadcast(new Intent(BatteryManager.ACTION_CHARGING));
        // The charging broadcast is delivered through the main looper, so it must be idled before
        // the events are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Both events are expected, in order: first not met, then met, each for the single spec.
        assertEquals(List.of("not met [sync]", "met [sync]"), events);
    }
}
