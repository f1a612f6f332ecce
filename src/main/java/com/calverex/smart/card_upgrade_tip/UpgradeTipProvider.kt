/*
 * Shows a single upgrade-tip card that is driven by events from a model created through
 * AbsUpgradeTipDataService. onCreate wires a callback that stores each payload, applies it to
 * tipBeans and the container's show or hide state, then asks for a refresh. bindData pushes
 * tipBeans into the adapter, and onDestroy releases the model.
 */
package com.calverex.smart.card_upgrade_tip

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.upgradetip.AbsUpgradeTipDataService
import com.calverex.smart.common_card_api.upgradetip.IUpgradeTipModel
import com.calverex.smart.common_card_api.upgradetip.bean.UpgradeTipBean
import com.calverex.smart.common_card_api.upgradetip.bean.UpgradeTipStatus
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer

import unnamed.BaseDPCProvider
import unnamed.UpgradeTipAdapter

/** Compile-only: no page template names this provider. */
class UpgradeTipProvider : BaseDPCProvider() {
    private var model: IUpgradeTipModel? = null
    /**
     * Keeps the latest payload of any type, so reloadProvider can reapply it without waiting for a
     * new event.
     */
    private var lastData: Any? = null
    private val dataService = serviceOf(AbsUpgradeTipDataService::class)
    private var tipBeans = ArrayList<UpgradeTipBean>()
    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        var container = mIContainer
        // Binds only while the container reports this provider visible, so a hidden card keeps its
        // old adapter data.
        if (container != null && container.isProviderVisible(this)) {
            var adapter = adapter as UpgradeTipAdapter
            adapter.setData(tipBeans)
            adapter.notifyItemChanged(0)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return UpgradeTipAdapter(mContext!!)
    }

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        // If no data service resolves, model stays null and no tip events ever arrive.
        model = dataService?.createUpgradeTipModel(object : IDataCallback {
            override fun onEvent(data: Any) {
                lastData = data
                applyTipData(data)
                mIContainer?.refreshProvider(this@UpgradeTipProvider)
            }
        })

    }

    override fun onDestroy() {
        model?.onDestroy()
    }

    override fun reloadProvider() {
        // With no event received yet, the card is hidden; the refresh below runs in both branches.
        if (lastData != null) {
            applyTipData(lastData!!)
        } else {
            mIContainer?.hideProvider(this)
        }
        mIContainer?.refreshProvider(this)
    }

    private fun applyTipData(data: Any) {
        // Payloads that aren't an UpgradeTipBean are ignored here but still kept in lastData. A
        // bean replaces the list, so it holds at most one item, the one bound at position 0.
        if (data is UpgradeTipBean) {
            tipBeans.clear()
            tipBeans.add(data)
            if (data.status == UpgradeTipStatus.HIDE) {
                mIContainer?.hideProvider(this@UpgradeTipProvider)
            } else {
                mIContainer?.showProvider(this@UpgradeTipProvider)
            }
        }
    }

}
