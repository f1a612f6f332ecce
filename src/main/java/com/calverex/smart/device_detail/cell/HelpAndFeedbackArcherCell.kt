/*
 * Supplies the help-and-feedback row on the device detail page as a lifecycle-driven cell.
 * onCreate fetches the activity-scoped DeviceDetailViewModel, show decides visibility from its
 * device bean, onCreateView inflates the shared evaluation layout, and onBindView sets the title
 * and click handler. A click records a tracking event, then either logs the user out or opens the
 * help page for the current device. onCreate must run before show or a click, because viewModel is
 * lateinit.
 */
package com.calverex.smart.device_detail.cell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.api.cell.IArcherCell
import com.calverex.smart.device_detail.R
import com.calverex.smart.homepage.utils.StatUtil
import unnamed.DeviceDetailViewModel
import unnamed.DeviceEvaluationBinding
import unnamed.DeviceDetailEventTracker
import unnamed.FaqNavigator
import unnamed.HelpPageNavigator
import unnamed.LoginUserHelper
import androidx.appcompat.app.AppCompatActivity

@ArcherCell
class HelpAndFeedbackArcherCell : IArcherCell {

    private val tag = "HelpAndFeedbackArcherCell"

    lateinit var viewModel: DeviceDetailViewModel

    lateinit var dataBinding: DeviceEvaluationBinding

    override fun onCreate(componentContext: Context?) {
        // Scoping to the activity gives this cell the same view model instance as other cells on
        // the page; a null or non-activity context makes the cast throw.
        viewModel = ViewModelProvider(componentContext as AppCompatActivity)[DeviceDetailViewModel::class.java]
        L.e(tag, "onCreate$viewModel")
    }

    override fun onStop() {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onCreateView(viewGroup: ViewGroup): View {
        return LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.device_evaluation, viewGroup, false)
    }

    override suspend fun show(): Boolean {
        return viewModel.deviceBean?.let {
            // The row is hidden only when accessType is 1 and bit 7 of baseAttribute is set. For
            // example, accessType 1 with baseAttribute 0x80 gives false, while 0x7F shows the row.
            // A missing device bean also hides it.
            !(it.accessType == 1 && (it.baseAttribute and (1L shl 7)) != 0L)
        } ?: false
    }

    override fun onBindView(view: View): IThingBaseData? {
        val context = view.context
        // dataBinding is assigned only here, so it is unusable before the first bind.
        dataBinding = DeviceEvaluationBinding.bind(view)

        dataBinding.tvTitle.text = context.resources.getString(R.string.help_and_feedback)

        dataBinding.root.setOnClickListener { handleHelpClick(context, it) }
        return null
    }

    override fun onSaveInstanceState(bundle: Bundle) {}
    override fun onRestoreInstanceState(bundle: Bundle) {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {}
    override fun onDestroy() {}

    /**
     * 处理点击事件
     * @param view
     */
    private fun handleHelpClick(context: Context, view: View) {
        DeviceDetailEventTracker.track("help_and_feedback",viewModel,viewModel.deviceBean)
        if (LoginUserHelper.isLoggedIn()) {
            LoginUserHelper.logout(context)
            return
        }
        var dto = viewModel.deviceBean
        FaqNavigator.getInstance().setFlag(1,null)
        // 用户每次打开 FAQ 入口页
        StatUtil.setStatOpenPageEvent("device_faq_page", dto);
        HelpPageNavigator.openHelpPage(
            context,
            viewModel.devId,
            dto?.name?:viewModel.getDisplayName()
        )
    }
}
