/*
 * Shows the account-termination row and, on tap, checks whether the user still has services or
 * subscriptions before opening the log-off route. onClick passes that route to checkServiceStatus
 * as a callback. The callback runs at once when there is no uid, when the status request fails, or
 * when the result reports neither subscriptions nor services. Otherwise a choice dialog explains
 * what remains and offers to open the services page; a "continue" choice that reaches log-off
 * appears only when deleteFlag is true. The status repository and the family service are created
 * lazily, on the first tap.
 */
package com.calverex.smart.personal.account.security.plug.cell

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.privacy.setting.bean.CheckServiceStatusResult
import com.calverex.smart.personal.account.security.plug.cell.base.ClickableTextCell
import com.calverex.smart.personal.account.security.plug.util.RemoveTipDialogUtil
import com.calverex.smart.personal.setting.plug.R
import unnamed.ServiceStatusRepository
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.CurrentUserProvider
import unnamed.Router
import unnamed.RouteBuilder
import unnamed.ServiceManager

@ArcherCell
class TerminateAccountCell : ClickableTextCell(), View.OnClickListener {

    companion object

    private val businessLazy = lazy { ServiceStatusRepository() }
    /**
     * The service-manager lookup and the cast run on the first access of familyService, not when
     * the cell is built.
     */
    private val familyServiceLazy = lazy {
        ServiceManager.getInstance()
            .findService(AbsFamilyService::class.java.name) as AbsFamilyService
    }

    private val business by businessLazy
    private val familyService by familyServiceLazy

    private fun checkServiceStatus(context: Context, callback: () -> Unit) {
        // homeId is read before the uid check, so the family service is resolved even when no uid
        // exists.
        val homeId = familyService.getCurrentHomeId()
        val uid = CurrentUserProvider.getUserModel()?.user?.uid

        // With no uid, the status check is skipped and log-off goes ahead directly.
        if (uid == null) {
            callback()
            return
        }

        business.checkServiceStatus(
            homeId.toString(), uid,
            object : Business.ResultListener<CheckServiceStatusResult> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: CheckServiceStatusResult?,
                    apiName: String?,
                ) {
                    // A failed check does not hold back termination; the callback runs.
                    callback()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: CheckServiceStatusResult?,
                    apiName: String?,
                ) {
                    // A null result neither shows a dialog nor calls the callback.
                    if (bizResult == null) return

                    // Null flags count as false.
                    val hasSubscription = bizResult.haveSubscribe == true
                    val hasService = bizResult.haveService == true

                    // 无任何服务，直接注销
                    if (!hasSubscription && !hasService) {
                        callback()
                        return
                    }

                    // A subscription decides the message, even when services also exist.
                    val content = getDeleteAlertContent(context, hasSubscription)
                    // What each index means depends on the array: with deleteFlag true, 0 opens
                    // services, 1 continues to log-off and 2 cancels; otherwise 0 opens services
                    // and 1 confirms.
                    val items = if (bizResult.deleteFlag == true) {
                        // deleteFlag=true: 前往服务、继续删除、取消
                        arrayOf(
                            context.getString(R.string.u),
                            context.getString(R.string.s),
                            context.getString(com.calverex.smart.base.R.string.s)
                        )
                    } else {
                        // deleteFlag=false: 前往服务、确定
                        arrayOf(
                            context.getString(R.string.u),
                            context.getString(R.string.n)
                        )
                    }

                    // The dialog gets an empty title and non-cancelable flag false is passed; the
                    // handler receives the tapped index and returns a Boolean for each choice.
                    RemoveTipDialogUtil.showChoiceDialog(
                        context,
                        "",
                        content,
                        items,
                        false,
                    ) { index ->
                        when (index) {
                            0 -> {
                                // Opens vasUrl through the miniApp route, passing it under the key
                                // "url", and returns false; without a URL it returns true and
                                // navigates nowhere.
                                bizResult.vasUrl?.let { vasUrl ->
                                    val bundle = Bundle().apply { putString("url", vasUrl) }
                                    Router.open(Router.createBuilder(context, "miniApp", bundle))
                                    false
                                } ?: true
                            }

                            1 -> {
                                // Only the three-item variant treats index 1 as continuing to
                                // log-off; in the two-item variant, index 1 is the confirm button
                                // and only returns true.
                                if (items.size > 2) {
                                    callback()
                                }
                                true
                            }

                            else -> true
                        }
                    }
                }
            }
        )
    }

    private fun getDeleteAlertContent(context: Context, hasSubscription: Boolean): String {
        return if (hasSubscription) {
            context.getString(R.string.t0)
        } else {
            context.getString(R.string.d0)
        }
    }

    override fun onClick(v: View) {
        checkServiceStatus(v.context) {
            // The log-off route opens only through this callback, so only after one of the
            // allowing cases in checkServiceStatus.
            Router.open(RouteBuilder(v.context, "log_off"))
        }
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(
            CellModel().apply {
                setTitle(context.getString(R.string.v0))
            }
        )
        // Row taps go to this cell's onClick.
        viewHolder.itemView.setOnClickListener(this)
    }
}
