package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.example.smarthome.R
import unnamed.ActivatorViewModel
import unnamed.DeviceGuideViewModel

/**
 * The reset guide in one page, the reset page's default: the title and description of the way of pairing
 * the guide is in (the category's link mode, from the reset page's view model), and the button that goes
 * on in it (the view model's onLinkModeSelected).
 */
class DeviceResetFullModeFragment : Fragment() {

    private val guideViewModel: DeviceGuideViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val viewModel: ActivatorViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.guide_reset_full, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guideViewModel.linkModeList.observe(viewLifecycleOwner) { items ->
            val item = items.firstOrNull { it.linkMode == viewModel.getLinkMode() } ?: return@observe
            view.findViewById<TextView>(R.id.guide_reset_full_title).text = item.title
            view.findViewById<TextView>(R.id.guide_reset_full_desc).text = item.desc
        }
        view.findViewById<View>(R.id.guide_reset_full_next).setOnClickListener {
            guideViewModel.onLinkModeSelected(viewModel.getLinkMode())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DeviceResetFullModeFragment = DeviceResetFullModeFragment()
    }
}
