/*
 * Checks whether an activity or an intent fits a target component and, if intentAction is set,
 * that exact intent action; ActivityFilterUtils.matcher does the component test.
 */
package unnamed

import android.app.Activity
import android.content.Intent

data class ActivityFilter(
    private val componentName: ComponentKey,
    private val intentAction: String?,
) {
    fun matchesActivity(activity: Activity): Boolean {
        if (ActivityFilterUtils.matcher.matchesActivity(activity, componentName)) {
            intentAction ?: return true
            // A null intent gives a null action, which never equals a non-null intentAction, so
            // the match fails.
            return intentAction == activity.intent?.action
        }
        return false
    }

    fun matchesIntent(intent: Intent): Boolean {
        if (ActivityFilterUtils.matcher.matchesIntent(intent, componentName)) {
            intentAction ?: return true
            return intentAction == intent.action
        }
        return false
    }
}
