/*
 * Combines seven constraint controllers, covering battery, charging, network, storage, roaming,
 * metering and idle state, into one gate for work ids. The tracker is listener to all of them.
 * When a controller reports ids as met, the ids pass through isWorkEligible, so only those that no
 * controller blocks reach the callback; not-met reports pass straight through. resetWorkSpecs
 * loads new work specs into every controller and resetTracking resets them, all under one shared
 * lock.
 */
package work.constraints;

import android.content.Context;

import androidx.work.l_2;

import java.util.ArrayList;
import java.util.List;

import controllers.ConstraintController;
import controllers.IdleController;
import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkNotRoamingController;
import controllers.StorageNotLowController;
import executor.TaskExecutor;

public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    private static final String TAG = l_2.f("WorkConstraintsTracker");

    private final ConstraintsCallback callback;
    private final ConstraintController[] constraintControllers;
    /**
     * One monitor guards the controllers and callback dispatch, so listener callbacks, eligibility
     * checks and resets never interleave.
     */
    private final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor,
                                   ConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;
        this.constraintControllers = new ConstraintController[] {
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor),
                new IdleController(appContext, taskExecutor)
        };
        this.lock = new Object();
    }

    /**
     * A controller's met report covers only its own constraint, so each id is rechecked against
     * all controllers. E.g. if ids a and b are reported and b is still blocked elsewhere, the
     * callback receives only [a]. It is invoked even when the filtered list is empty.
     */
    @Override
    public void onConstraintsMet(List<String> workSpecIds) {
        synchronized (lock) {
            List<String> eligibleWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (isWorkEligible(workSpecId)) {
                    l_2.c().a(TAG,
                                    String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecIds.add(workSpecId);

                }
            }
            if (callback != null) {
                callback.onAllConstraintsMet(eligibleWorkSpecIds);
            }
        }
    }

    /**
     * Ids are forwarded unfiltered, since failing any single constraint is enough to block the
     * work.
     */
    @Override
    public void onConstraintsNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * @param workSpecId The identifier of the work
     * @return {@code true} if no controller constrains the work
     */
    public boolean isWorkEligible(String workSpecId) {
        // Checks controllers in array order and stops at the first that constrains the id, logging
        // that controller's class name.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                if (controller.isConstrained(workSpecId)) {
                    l_2.c().a(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Stops tracking and resets all the {@link ConstraintController} with the new workSpecs.
     *
     * @param workSpecs The new work specs.
     */
    public void resetWorkSpecs(Iterable workSpecs) {
        synchronized (lock) {
            // Temporarily remove ourselves as a listener from all of our controllers so we can
            // replace WorkSpecs without triggering callbacks.
            for (ConstraintController controller : constraintControllers) {
                controller.setListener(null);
            }

            for (ConstraintController controller : constraintControllers) {
                // Every controller is handed the same Iterable, so workSpecs must support being
                // iterated once per controller.
                controller.replace(workSpecs);
            }

            for (ConstraintController controller : constraintControllers) {
                controller.setListener(this);
            }
        }
    }

    /**
     * Resets the tracker state.
     */
    public void resetTracking() {
        // Each controller is reset in place; the listener registration is left as it is.
        synchronized (lock) {
            for (ConstraintController controller : constraintControllers) {
                controller.reset();
            }
        }
    }
}
