package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import unnamed.CategoryConfigCache
import unnamed.DeviceGuideViewModel
import unnamed.ResetStepPagerAdapter

/**
 * The reset guide step by step: one page a step of the product's guide (the guide view model's
 * pidGuideInfo, the reset page's own view model; none without a guide), in the link mode the guide pairs
 * in. The reset page shows it in its container, or over itself as a dialog.
 */
class DeviceResetStepModeFragment : DialogFragment() {

    private val guideViewModel: DeviceGuideViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val guide = guideViewModel.pidGuideInfo
        return ViewPager2(inflater.context).apply {
            adapter = ResetStepPagerAdapter(
                this@DeviceResetStepModeFragment,
                CategoryConfigCache.getConfigMode(),
                guide?.guideInfo?.size ?: 0,
                guide
            )
        }
    }

    companion object {
        /** The argument a step page finds the guide under (the reset page's own key). */
        private const val GUIDE_INFO_KEY = "guide_Info_bean"

        @JvmStatic
        fun newInstance(): DeviceResetStepModeFragment = DeviceResetStepModeFragment()

        @JvmStatic
        fun getGuideInfoKey(): String = GUIDE_INFO_KEY
    }
}
