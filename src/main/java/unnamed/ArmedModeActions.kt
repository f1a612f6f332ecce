/*
 * Keeps one process-wide list of action observers and sends each posted armed event to all of
 * them. Each apply method sets up an ArmedView for one mode, with normal and selected icons and a
 * localized title, then subscribes that view. Later posts reach every set-up view until
 * clearObservers empties the list.
 */
package unnamed

import android.content.Context
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.view.armedview.ActionObserver
import com.calverex.security.arm.plugin.view.armedview.ActionSubscribe
import com.calverex.security.arm.plugin.view.armedview.ArmedView

object ArmedModeActions {

    val observers = arrayListOf<ActionObserver>()

    val actionSubscribe: ActionSubscribe = object : ActionSubscribe {

        override fun subscribe(ob: ActionObserver) {
            // There is no duplicate check, so applying a mode to the same view twice subscribes it
            // twice, and it then receives each event twice.
            observers.add(ob)
        }

        override fun post(event: ArmedEvent) {
            // Observers are notified in the order they subscribed.
            observers.forEach { it.onEvent(event) }
        }

    }

    fun clearObservers() {
        observers.clear()
    }

    fun applyAwayMode(context: Context, view: ArmedView) {
        view.withMode(ModeType.MODE_AWAY)
            .withIcons(R.drawable.armed_action_ic_leave_normal, R.drawable.armed_action_ic_leave_selected)
            .withTitle(context.getString(R.string.g))
        actionSubscribe.subscribe(view)
    }

    fun applyDisarmedMode(context: Context, view: ArmedView) {
        view.withMode(ModeType.MODE_DISARMED)
            .withIcons(R.drawable.armed_action_ic_disarmed_normal, R.drawable.armed_action_ic_disarmed_selected)
            .withTitle(context.getString(R.string.i))
        actionSubscribe.subscribe(view)
    }

    fun applyStayMode(context: Context, view: ArmedView) {
        view.withMode(ModeType.MODE_STAY)
            .withIcons(R.drawable.armed_action_ic_stay_normal, R.drawable.armed_action_ic_stay_selected)
            .withTitle(context.getString(R.string.k))
        actionSubscribe.subscribe(view)
    }
}
