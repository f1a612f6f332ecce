/*
 * Builds one reset-guide step page in code. It reads the step's index and the whole guide from its
 * arguments and shows that step's text, numbered from one.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.core.kit.bean.ThingPidGuideInfoBean

/** One step of the reset guide: its number and its text, from the guide in its arguments. */
class DeviceResetStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A missing index reads as 0, so such a page shows the first step.
        val index = args.getInt("index")
        val guide = args.getSerializable(DeviceResetStepModeFragment.getGuideInfoKey()) as ThingPidGuideInfoBean?
        val step = guide?.guideInfo?.getOrNull(index).orEmpty()
        return TextView(inflater.context).apply {
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = "${index + 1}. $step"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle): DeviceResetStepFragment = DeviceResetStepFragment().apply { arguments = args }
    }
}
