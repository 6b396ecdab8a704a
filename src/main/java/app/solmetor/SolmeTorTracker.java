/*
 * Combines seven WorkManager constraint controllers into one gate for work spec ids. Each
 * controller reports changes to its own constraint through this object's callbacks. Met ids are
 * rechecked against every controller before they are passed on to the WorkConstraintsCallback.
 * replaceWorkSpecs loads a new set of specs into all controllers, and one lock serializes every
 * public operation.
 */
package app.solmetor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;

import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;

/**
 * Tracks the constraints of {@link WorkSpec}s.
 */
public class SolmeTorTracker implements ConstraintController.OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("SolmeTorTracker");

    /**
     * May be null. Both update methods check it, so a tracker without a callback simply drops the
     * updates.
     */
    public final WorkConstraintsCallback callback;
    /**
     * Built once in a fixed order. isAllowed asks them in this order and stops at the first one
     * that constrains the id.
     */
    public final ConstraintController<?>[] controllers;
    /**
     * Every method synchronizes on this object. onConstraintMet calls isAllowed while already
     * holding it, which works because Java monitors are reentrant.
     */
    public final Object lock;

    public SolmeTorTracker(
            Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        // The controllers receive the application context rather than the context that was passed
        // in.
        context = context.getApplicationContext();
        this.callback = callback;
        controllers = new ConstraintController[]{
                new BatteryChargingController(context, taskExecutor),
                new BatteryNotLowController(context, taskExecutor),
                new StorageNotLowController(context, taskExecutor),
                new NetworkConnectedController(context, taskExecutor),
                new NetworkUnmeteredController(context, taskExecutor),
                new NetworkNotRoamingController(context, taskExecutor),
                new NetworkMeteredController(context, taskExecutor)
        };
        lock = new Object();
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (lock) {
            List<String> allowedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (isAllowed(workSpecId)) {
                    Logger.get().debug(TAG, String.format("Constraints met for %s", workSpecId));
                    allowedWorkSpecIds.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.onAllConstraintsMet(allowedWorkSpecIds);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * @param workSpecId The {@link String} id of the {@link WorkSpec}
     * @return {@code true} if no controller constrains the {@link WorkSpec} for the id.
     */
    public boolean isAllowed(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> constraintController : controllers) {
                if (constraintController.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(
                            TAG,
                            String.format(
                                    "Work %s constrained by %s",
                                    workSpecId,
                                    constraintController.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Replaces all old {@link WorkSpec}s with new Work.
     *
     * @param workSpecs New Work that will replace the tracked {@link WorkSpec}s.
     */
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        // Callbacks are detached first, so updates raised while specs are being replaced do not
        // reach this tracker while some controllers still hold the old specs. The callbacks are
        // reattached only after every controller has the new set.
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                controller.setCallback(null);
            }

            for (ConstraintController<?> controller : controllers) {
                controller.replace(workSpecs);
            }

            for (ConstraintController<?> controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    /** Resets all the controllers. */
    public void reset() {
        // Resets each controller under the same lock, so it cannot interleave with a replace or an
        // update.
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
              controller.reset();
            }
        }
    }
}
