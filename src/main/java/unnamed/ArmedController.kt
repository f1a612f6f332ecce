package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.enums.ModeType
import com.calverex.sdk.security.listener.ThingSecurityModeListener
import com.calverex.security.arm.plugin.fragment.ArmedFragment

/**
 * Joins the arm plug-in's mode buttons (ArmedFragment) to the security home: a tapped mode is
 * asked of the view model, and the mode the cloud reports is shown on the buttons. It listens
 * to the home's mode while its page lives.
 */
class ArmedController(private val viewModel: ArmedHomeViewModel) : DefaultLifecycleObserver {
    private var fragment: ArmedFragment? = null
    private var shown: ModeType = ModeType.UNDEFINE

    private val modeListener = ThingSecurityModeListener { homeId, modeType ->
        if (homeId == FeatureCheck.currentValue()) viewModel.onModeChanged(modeType)
    }

    fun bindFragment(armedFragment: ArmedFragment) {
        fragment = armedFragment
        armedFragment.setOnModeClickListener { viewModel.changeMode(it) }
        armedFragment.showMode(shown)
    }

    fun showMode(mode: ModeType) {
        shown = mode
        fragment?.showMode(mode)
    }

    override fun onCreate(owner: LifecycleOwner) {
        ThingSecuritySdk.getInstance().registerSecurityModeListener(FeatureCheck.currentValue(), modeListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ThingSecuritySdk.getInstance().unregisterListener(modeListener)
        fragment = null
    }
}
