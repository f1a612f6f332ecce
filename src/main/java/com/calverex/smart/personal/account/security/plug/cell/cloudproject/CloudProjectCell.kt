/*
 * Provides a cell whose view is a nested RecyclerView, driven by its own ArcherContainer that
 * holds a header cell type and an item cell type. show() reports the cell visible only when the
 * account core returns a non-empty cloud project list. When an activity result arrives with
 * request code 0x96 and RESULT_OK, a loading-dialog tip appears after a delay and attrSetAlpha is
 * called again. hostContext comes from onCreate and is used by the delayed tip. onDestroy releases
 * the account core, cancels pending posts and dismisses the dialog.
 */
package com.calverex.smart.personal.account.security.plug.cell.cloudproject

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import com.calverex.smart.personal.account.security.plug.cell.base.BaseArcherCell
import com.calverex.smart.personal.archer.ArcherContainer
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.CloudProjectBean
import com.calverex.smart.personal.setting.plug.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.BusinessRequests
import unnamed.GlobalLoadingDialog
import unnamed.ServiceLocator

@ArcherCell
internal class CloudProjectCell :
    BaseArcherCell<CloudProjectCell.ViewHolder2>() {
    /**
     * Taken once when the cell is constructed; released in onDestroy.
     */
    private val accountCore: IPersonalAccountCore = BusinessRequests.getAccountCore()

    private val safeHandler by lazy {
        SafeHandler()
    }

    /**
     * Set in onCreate; while it is null, showDelayedTips posts nothing.
     */
    private var hostContext: Context? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and RESULT_OK must match; any other result is ignored apart from
        // the super call.
        if (REQUEST_CODE_CLOUD_PROJECT == requestCode && Activity.RESULT_OK == resultCode) {
            showDelayedTips(ServiceLocator.getApplication().getString(R.string.thing_unbind_success))
            // Calls attrSetAlpha again after a successful result, as onCreate does on creation.
            getContainerControl().attrSetAlpha(this)
        }
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        hostContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        accountCore.onDestroy()
        // Pending show and hide posts are dropped before the handler is destroyed, so none of them
        // runs after teardown.
        safeHandler.removeCallbacksAndMessages(null)
        safeHandler.destroy()
        // Dismisses the dialog in case a tip was still on screen when the cell was destroyed.
        GlobalLoadingDialog.dismiss()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder2 {
        return ViewHolder2(parent)
    }

    /**
     * Binds nothing, because the nested container fills the RecyclerView when the holder's view is
     * created.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder2) {}

    /**
     * Suspends until the list request calls back, then resumes exactly once from whichever
     * callback fires. A failure gives false. A success gives true only for a non-null, non-empty
     * list, so an empty list also hides the cell.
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

    /**
     * Both posts are timed from the same moment: the dialog appears at 500 ms and is dismissed at
     * 2000 ms, so it stays visible for about 1.5 s.
     */
    private fun showDelayedTips(tips: String?) {
        hostContext?.let {
            safeHandler.postDelayed({
                showTip(it, tips)
            }, 500)
            safeHandler.postDelayed({ hideTips() }, DELAY_INVISIBLE)
        }
    }

    internal class ViewHolder2(parent: ViewGroup) :
        RecyclerView.ViewHolder(createView(parent)) {

        companion object {
            /**
             * Builds the holder's item view as a full-width, wrap-content RecyclerView with nested
             * scrolling turned off.
             */
            private fun createView(parent: ViewGroup): RecyclerView {
                val recyclerView = RecyclerView(parent.context)
                recyclerView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
                recyclerView.isNestedScrollingEnabled = false
                // The integer setFocusable overload exists only from API 26, so older devices keep
                // the default focusability.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    recyclerView.setFocusable(View.NOT_FOCUSABLE)
                }
                val context = recyclerView.context
                // A container is attached only when the context is a FragmentActivity; for any
                // other context an empty RecyclerView is returned.
                if (context is FragmentActivity) {
                    val owner = context as LifecycleOwner
                    // Configures one group with one header and one item, each named by a cell-type
                    // string.
                    val container = ArcherContainer(
                        context,
                        owner,
                        mutableListOf(ArcherConfigGroupData().apply {
                            name = "personal_account_security_cloud_project_group"
                            header = ArcherConfigGroupData.Header().apply {
                                cellType = "personal_account_security_cloud_project_header"
                            }
                            items = mutableListOf(ArcherConfigGroupData.Items().apply {
                                cellType = "personal_account_security_cloud_project_item"
                            })
                        })
                    )
                    container.attachRecyclerView(recyclerView)
                }
                return recyclerView
            }
        }
    }

    companion object {
        /**
         * Same value that CloudProjectItemCell uses when it starts CloudProjectListActivity for a
         * result.
         */
        private const val REQUEST_CODE_CLOUD_PROJECT = 0x96

        /**
         * Delay in milliseconds, from the time of posting, before the tip dialog is dismissed.
         */
        private const val DELAY_INVISIBLE: Long = 2000
    }
}
