package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** A panel add-on's settings from the panel host. */
class AddOnSettings(val isAiAgentEnabled: Boolean)

/**
 * What a panel host hands an add-on: the panel's start arguments (context), its settings, and a
 * place for the add-on's fragments (a container of the host's page).
 */
class AddOnBinding(
    val context: Bundle,
    val settings: AddOnSettings,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) {
    fun addFragment(fragment: Fragment, tag: String) {
        fragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
    }

    fun findFragment(tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)
}
