/*
 * Shows a customer-service entry in the personal tab only when the "aihelp_config" feature switch
 * is non-empty, and opens the customer-service route on click. show() records that result in
 * aiHelpConfigured, which gates presenter refreshes on resume and on tab changes. onCreate builds
 * the presenter when a context is given, registers the cell as a tab-change listener and loads the
 * new-badge flag; onDestroy releases the presenter and unregisters. The badge flag comes from
 * secure preferences, and a container refresh follows so the next bind shows it.
 */
package com.calverex.smart.personal.center.plug.cell.customerservice

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.api.IPlugPersonalCenterService
import com.calverex.smart.personal.center.plug.api.listener.ITabChangeListener
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.CustomerServicePresenter
import unnamed.FeatureSwitch
import unnamed.Router

@ArcherCell
class CustomerServiceCell : PersonalTabCell("personal_center_customerservice_setting"), View.OnClickListener,
    CustomerServiceContract.IView, ITabChangeListener {

    private var presenter: CustomerServiceContract.IPresenter? = null
    private var aiHelpConfigured = false

    /**
     * Set false by onTabShown and true by onTabHidden; resume refreshes only while it is true.
     */
    private var pageVisible = true

    private var hasNewBadge = false

    override fun refreshNewBadge(){
        hasNewBadge = ThingSecurityPreferenceGlobalUtil.getBoolean("customer_service_new")
        getContainerControl().refreshCell(this)
    }

    override fun onTabShown() {
        this.pageVisible = false
    }

    override fun onTabHidden() {
        this.pageVisible = true
        // Hiding the tab refreshes on its own, without waiting for a resume.
        if(aiHelpConfigured){
            presenter?.refresh()
        }
    }

    override fun onClick(v: View) {
        trackClick("customerService", null)
        Router.navigate(v.context, "thingSmart://customerService")
    }

    override fun onCreate(context: Context?) {
        // super.onCreate already requests a container refresh, and refreshNewBadge below requests
        // another after reading the flag.
        super.onCreate(context)
        if (context != null) {
            presenter = CustomerServicePresenter(context, this)
        }
        serviceOf(IPlugPersonalCenterService::class)?.addTabChangeListener(this)
        refreshNewBadge()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
        serviceOf(IPlugPersonalCenterService::class)?.removeTabChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        if(aiHelpConfigured && pageVisible){
            presenter?.refresh()
        }
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val model = CellItemModel()
        model.setTitle(viewHolder.itemView.context.getString(R.string.personal_customer_service))
        model.setIcon(R.drawable.personal_icon_phone_customer_service)

        model.setAlternateIcon(R.drawable.personal_icon_custom_service6)

        model.setShowNewBadge(hasNewBadge)

        viewHolder.bind(model)

        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        // Only the emptiness of the value matters: an empty result hides the cell, and any other
        // string shows it.
        val isEmpty = FeatureSwitch.getString("aihelp_config", "").isEmpty()
        if(isEmpty) {
            aiHelpConfigured = false
            return false
        }
        aiHelpConfigured = true
        return true
    }

    companion object
}
