package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** A nav-hosted page's navigation state. */
class NavigationHelper private constructor(private val fragment: Fragment) {

    /** True while the page is leaving or its state is saved, when no navigation may start. */
    val isBusy: Boolean
        get() = fragment.isRemoving || fragment.parentFragmentManager.isStateSaved

    /** Leaves the page for the one under it on the nav host's back stack. */
    fun popBackStack(): Boolean = findNavController(fragment).popBackStack()

    companion object {
        @JvmStatic
        fun of(fragment: Fragment) = NavigationHelper(fragment)

        /** The NavController of the nav host that holds [fragment]. */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

        @JvmStatic
        fun getNavController(fragment: Fragment): NavController = findNavController(fragment)

        /** Moves the controller along an action or to a page (resId) with its arguments. */
        @JvmStatic
        fun navigate(controller: NavController, resId: Int, args: Bundle? = null) = controller.navigate(resId, args)
    }
}
