/*
 * Builds one assist-guide page in code, without a layout file: a padded TextView that shows the
 * content of the step passed to newInstance.
 */
package com.calverex.smart.activator.device.guide.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calverex.smart.activator.core.kit.bean.GuideListItemBean

/** One page of a product's assist guide: the step's text, from the step in its arguments. */
class AssistGuideStepFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast to a nullable type turns a missing step into empty text rather than a crash,
        // but requireArguments still throws if no bundle was set.
        val step = requireArguments().getSerializable(KEY_STEP) as GuideListItemBean?
        return TextView(inflater.context).apply {
            // Converts 16dp to pixels; at density 2.0 this gives 32 px on each side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            text = step?.content.orEmpty()
        }
    }

    companion object {
        private const val KEY_STEP = "guide_step"

        @JvmStatic
        fun newInstance(step: GuideListItemBean): AssistGuideStepFragment =
            AssistGuideStepFragment().apply { arguments = Bundle().apply { putSerializable(KEY_STEP, step) } }
    }
}
