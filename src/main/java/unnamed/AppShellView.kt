/*
 * Shows a single page inside the app shell. It builds a presenter from the page config, takes the
 * presenter's first fragment, sets up immersive handling from the first tab's style and adds that
 * fragment to the container once. Tab selection does nothing, and the fragment queries always
 * answer with that one fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.smart.appshell.R
import com.calverex.smart.appshell.view.IAppShellView
import com.calverex.smart.hometab.IPageWrapper

class AppShellView(
    activity: FragmentActivity,
    config: PageHolder,
    contentId: Int
) : TabHostController(activity, config, contentId), IAppShellView,
    IPageWrapper {

    private val presenter by lazy {
        PagePresenter(this, config)
    }

    /**
     * Declared above init so that it is already set when init reads it; this first access creates
     * the lazy presenter.
     */
    private val fragment: Fragment = presenter.fragments[0]

    init {
        val current = fragment
        val immersive = config.tabs[0].style
            .immersive()
        val padding = config.tabs[0].style
            .autoPadding()
        FragmentImmersiveHelper(
            activity.supportFragmentManager,
            current, immersive, padding
        )
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // add may then be lost on restore.
        activity.supportFragmentManager.beginTransaction()
            .add(R.id.container,
                current, current.toString()
            ).commitAllowingStateLoss()
    }

    override fun selectTab(pos: Int, animate: Boolean) {

    }

    override fun getPage(): PageHolder? {
        return pageHolder
    }

    override fun getCurrentFragment(): Fragment {
        return fragment
    }

    override fun getFragments(): List<Fragment> {
        // Returns a new one-element list on each call.
        return arrayListOf(fragment)
    }
}
