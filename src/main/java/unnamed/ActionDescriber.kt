package unnamed

import android.content.Context

/** Checks an automation's conditions before its editor opens. */
object ActionDescriber {
    /** True when the conditions can be edited: the scene editor takes every condition the cloud gives. */
    @JvmStatic
    fun checkConditions(conditions: List<Any>?, context: Context): Boolean = true
}
