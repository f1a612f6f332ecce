/*
 * Reports work as constrained while the tracker's Boolean is false, so matching work may run only
 * while it is true.
 */
package unnamed

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class InvertedConstraintController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.j.g()
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
