package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.calverex.smart.android.common.utils.L

/**
 * Sets the top margin or top padding of [fragment]'s view for the status bar once that view is created.
 *
 * @constructor
 *
 * @param fragmentManager Fragment manager reference that actually controls the supervised Fragment.
 * @param fragment The Fragment that should set immersive.
 * @param immersive If false, the Fragment layout gets a top margin of the status bar height.
 * @param autoPadding If Immersive Fragment layout should be added extra padding-top for status bar.
 */
class FragmentImmersiveHelper(
    fragmentManager: FragmentManager,
    private val fragment: Fragment,
    private val immersive: Boolean,
    private val autoPadding: Boolean
) {
    init {
        // Registered non-recursively, so only fragments directly managed by fragmentManager reach
        // this callback.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                // The callback fires for every fragment in the manager; all others are ignored.
                if (f != fragment) return
                // A view with no layout params gets match-parent margin params so the margin can
                // be applied.
                var params = v.layoutParams as ViewGroup.MarginLayoutParams?
                if (params == null) {
                    params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // Not immersive: margin = status bar height, padding 0. Immersive with
                // autoPadding: margin 0, padding = status bar height. Immersive alone: both 0.
                val topMargin = if (immersive) 0 else StatusBarHeightProvider.getStatusBarHeight()
                val paddingTop = if (immersive && autoPadding) StatusBarHeightProvider.getStatusBarHeight() else 0
                // Layout params are reassigned only when the margin actually changes.
                if (params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    v.layoutParams = params
                }
                // Any existing top padding is replaced; the other sides are kept.
                v.setPadding(v.paddingLeft, paddingTop, v.paddingRight, v.paddingBottom)
                L.i(
                    "FragmentImmersiveHelper",
                    "fragment:${f.javaClass.simpleName} top margin:$topMargin, top padding:$paddingTop"
                )
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                if (f == fragment) fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }
}
