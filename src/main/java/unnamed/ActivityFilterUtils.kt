package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Intent

/** Matches activities and intents against a [ComponentKey] with its wildcards. */
object ActivityFilterUtils {
    @JvmField
    val matcher = Matcher()

    class Matcher {
        fun matchesActivity(activity: Activity, key: ComponentKey): Boolean {
            return matchesComponent(activity.componentName, key)
        }

        fun matchesIntent(intent: Intent, key: ComponentKey): Boolean {
            val component = intent.component
            if (component != null) {
                return matchesComponent(component, key)
            }
            // An intent without a component can only match by package, and only a full class wildcard.
            val pkg = intent.`package` ?: return false
            return matchesPart(pkg, key.packageName) && key.className == "*"
        }

        private fun matchesComponent(component: ComponentName, key: ComponentKey): Boolean {
            return matchesPart(component.packageName, key.packageName) &&
                matchesPart(component.className, key.className)
        }

        private fun matchesPart(value: String, pattern: String): Boolean {
            if (pattern == "*") return true
            if (pattern.endsWith("*")) return value.startsWith(pattern.dropLast(1))
            return value == pattern
        }
    }
}
