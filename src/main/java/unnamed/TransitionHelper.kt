package unnamed

import android.app.Activity

/** How a container page comes and goes: slid in from the side, faded for a launch animation, or none. */
object TransitionHelper {
    @JvmStatic
    fun showWithoutAnim(activity: Activity) = activity.overridePendingTransition(0, 0)

    @JvmStatic
    fun showWithAnim(activity: Activity, devType: Int?, route: String?) =
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out)

    @JvmStatic
    fun playLaunchAnim(activity: Activity) = activity.overridePendingTransition(android.R.anim.fade_in, 0)

    @JvmStatic
    fun reportBack(activity: Activity, devType: Int?, lastRoute: String?, animType: Int) =
        activity.overridePendingTransition(0, android.R.anim.slide_out_right)

    /** A container page leaving: slid out to the side (showWithAnim's way back). */
    @JvmStatic
    fun applyExitTransition(activity: Activity, devType: Int?, route: String?) =
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right)
}
