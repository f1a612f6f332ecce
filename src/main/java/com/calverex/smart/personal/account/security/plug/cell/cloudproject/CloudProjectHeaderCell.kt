/*
 * Provides a text header cell for the cloud project group. It is shown only when the account core
 * returns a non-empty cloud project list. Its title is bound from a string resource in a 16 dp
 * colored text item. Its account core is released on destroy.
 */
package com.calverex.smart.personal.account.security.plug.cell.cloudproject

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.EmptyTextHeaderCell
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.bean.CloudProjectBean
import com.calverex.smart.personal.setting.plug.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.BusinessRequests
import unnamed.ColoredTextItem
import unnamed.TextHeaderViewHolder

@ArcherCell
class CloudProjectHeaderCell :
    EmptyTextHeaderCell() {
    private val accountCore: IPersonalAccountCore = BusinessRequests.getAccountCore()

    override fun onBindViewHolder(viewHolder: TextHeaderViewHolder) {
        val context = viewHolder.itemView.context
        // The text, its 16 dp height and its color resource are set before the item is handed to
        // the view holder.
        val item = ColoredTextItem().apply {
            text = context.getString(R.string.cloud_project_header_title)
            heightDp = 16
            color = com.calverex.smart.base.R.color.header_text_color
        }
        viewHolder.bind(item)
    }

    /**
     * Resumes once with the request's outcome: false on failure, and true only for a non-null,
     * non-empty list.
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

    override fun onDestroy() {
        super.onDestroy()
        // Releases the account core taken when the cell was constructed.
        accountCore.onDestroy()
    }
}
