package unnamed

import androidx.fragment.app.Fragment

/** A nav-hosted page's navigation state. */
class NavigationHelper private constructor(private val fragment: Fragment) {

    /** True while the page is leaving or its state is saved, when no navigation may start. */
    val isBusy: Boolean
        get() = fragment.isRemoving || fragment.parentFragmentManager.isStateSaved

    companion object {
        @JvmStatic
        fun of(fragment: Fragment) = NavigationHelper(fragment)
    }
}
