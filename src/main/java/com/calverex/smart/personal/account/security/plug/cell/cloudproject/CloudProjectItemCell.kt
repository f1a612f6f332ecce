/*
 * Provides a clickable row that opens CloudProjectListActivity for a result, using request code
 * 0x96. When RESULT_OK comes back, it posts a loading-dialog tip that appears after 500 ms and is
 * dismissed at 2000 ms, then calls attrSetAlpha again. show() makes the row visible only when the
 * account core returns a non-empty cloud project list. hostContext is set in onCreate and cleared
 * in onDestroy, and the delayed tip reads it when it fires.
 */
package com.calverex.smart.personal.account.security.plug.cell.cloudproject

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.cloud.project.activity.CloudProjectListActivity
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.CloudProjectBean
import com.calverex.smart.personal.setting.plug.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ActivityNavigator
import unnamed.BusinessRequests
import unnamed.CloudProjectItemBean
import unnamed.GlobalLoadingDialog
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

@ArcherCell
internal class CloudProjectItemCell : SubTitleClickableCell(), View.OnClickListener {
    private var hostContext: Context? = null
    private val accountCore: IPersonalAccountCore = BusinessRequests.getAccountCore()

    private val safeHandler by lazy {
        SafeHandler()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; other results are ignored apart from the
        // super call.
        if (REQUEST_CODE_CLOUD_PROJECT == requestCode && Activity.RESULT_OK == resultCode) {
            showDelayedTips(ServiceLocator.getApplication().getString(R.string.thing_unbind_success))
            getContainerControl().attrSetAlpha(this)
        }
    }

    /**
     * Only an Activity can start an activity for a result, so clicks from any other context do
     * nothing.
     */
    override fun onClick(v: View?) {
        val context = v?.context
        if (context is Activity) {
            ActivityNavigator.startActivityForResult(context, Intent(context, CloudProjectListActivity::class.java), REQUEST_CODE_CLOUD_PROJECT
                , 0, false)
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        hostContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        accountCore.onDestroy()
        hostContext = null
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val item = CloudProjectItemBean().apply {
            setTitle(viewHolder.itemView.context.getString(R.string.cloud_project_item_title))
        }
        viewHolder.bind(item)
        // The rounded background and this cell as click listener are set again on every bind.
        viewHolder.itemView.setBackgroundResource(R.drawable.bg_all_rounded)
        viewHolder.itemView.setOnClickListener(this)
    }

    /**
     * Suspends until the list request calls back, then resumes once: false on failure, and true
     * only for a non-null, non-empty list.
     */
    override suspend fun show(): Boolean {
        return suspendCoroutine {
            accountCore.getCloudProjectList(object : Business.ResultListener<List<CloudProjectBean>> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: List<CloudProjectBean>?,
                    apiName: String?
                ) {
                    it.resume(false)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: List<CloudProjectBean>?, apiName: String?) {
                    it.resume(!bizResult.isNullOrEmpty())
                }

            })
        }
    }

    private fun showTip(context: Context, tips: String?) {
        GlobalLoadingDialog.show(context, tips)
    }

    private fun hideTips() {
        GlobalLoadingDialog.dismiss()
    }

    private fun showDelayedTips(tips: String?) {
        // While hostContext is null, no post is made at all.
        hostContext?.let {
            safeHandler.postDelayed({
                // Reads hostContext again when the post runs, so if onDestroy cleared it within
                // the 500 ms, no dialog is shown.
                hostContext?.let { context -> showTip(context, tips) }
            }, 500)
            // Dismisses the dialog 2000 ms after posting, so the tip is visible for about 1.5 s.
            safeHandler.postDelayed({ hideTips() }, DELAY_INVISIBLE)
        }
    }

    companion object {
        /**
         * Must match the request code that onActivityResult checks; CloudProjectCell uses the same
         * value.
         */
        private const val REQUEST_CODE_CLOUD_PROJECT = 0x96

        private const val DELAY_INVISIBLE: Long = 2000
    }
}
