package unnamed

import android.content.Context
import com.calverex.sdk.security.enums.ModeType
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.view.armedview.ActionObserver
import com.calverex.security.arm.plugin.view.armedview.ActionSubscribe
import com.calverex.security.arm.plugin.view.armedview.ArmedView

object ArmedModeActions {

    /**
     * The object keeps a strong reference to every registered observer until clearObservers is
     * called.
     */
    val observers = arrayListOf<ActionObserver>()

    val actionSubscribe: ActionSubscribe = object : ActionSubscribe {

        override fun a(ob: ActionObserver) {
            observers.add(ob)
        }

        override fun b(event: ArmedEvent) {
            // An observer must not register during dispatch. Adding to the list while iterating
            // throws ConcurrentModificationException.
            observers.forEach { it.onEvent(event) }
        }

    }

    fun clearObservers() {
        observers.clear()
    }

    fun applyAwayMode(context: Context, view: ArmedView) {
        view.g(ModeType.MODE_AWAY)
            .j(R.drawable.armed_action_ic_leave_normal, R.drawable.armed_action_ic_leave_selected)
            .h(context.getString(R.string.g))
        // A view registered twice is added twice and receives each event twice.
        actionSubscribe.a(view)
    }

    fun applyDisarmedMode(context: Context, view: ArmedView) {
        view.g(ModeType.MODE_DISARMED)
            .j(R.drawable.armed_action_ic_disarmed_normal, R.drawable.armed_action_ic_disarmed_selected)
            .h(context.getString(R.string.i))
        actionSubscribe.a(view)
    }

    fun applyStayMode(context: Context, view: ArmedView) {
        view.g(ModeType.MODE_STAY)
            .j(R.drawable.armed_action_ic_stay_normal, R.drawable.armed_action_ic_stay_selected)
            .h(context.getString(R.string.k))
        actionSubscribe.a(view)
    }
}
