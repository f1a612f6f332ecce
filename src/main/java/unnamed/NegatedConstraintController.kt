/*
 * Lets WorkManager hold work back while a tracked boolean is false, applying only to work specs
 * whose constraints report true from i().
 */
package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * A [ConstraintController] which takes a generic constraint and negates it.
 */
class NegatedConstraintController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.i()
    }

    override fun isConstrained(value: Boolean): Boolean {
        // For example, a tracked value of false gives true here, so the work stays blocked.
        return !value
    }
}
