/*
 * Account security cell whose tap target depends on login state. A logged-in user gets the account
 * page from the login service, and anyone else is routed to the account and safety page. Login
 * state is read from the service on each tap, not at bind time, and a missing service counts as
 * logged out.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.login.plug.api.IPlugLoginApi
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.PageRouteUrl
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.TextCellViewHolder

@ArcherCell
class AccountSecurityCell: SubTitleClickableCell() {

    companion object {}

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val model = CloudProjectItemBean()
        model.setTitle(context.getString(R.string.account_security_title))
        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { v: View ->
            openAccountSecurity(this@AccountSecurityCell, context, v)
        }
    }

    private fun isLoggedIn(): Boolean {
        val service: IPlugLoginApi? = ServiceLocator.getServiceManager().getService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
        return service?.isLoggedIn() ?: false
    }

    private fun openAccountSecurity(cell: AccountSecurityCell, context: Context, v: View) {
        if (cell.isLoggedIn()) {
            // If this second lookup yields null, the safe call opens nothing and the fallback
            // route is not taken either.
            val service: IPlugLoginApi? = ServiceLocator.getServiceManager().getService(AbsLoginPlugService::class.java.name) as AbsLoginPlugService?
            service?.openAccountPage(context)
        } else {
            Router.openUrl(context, PageRouteUrl.build("account_and_safety"))
        }
    }
}
