/*
 * Decides whether the energy menu entry is shown and opens the energy panel. checkVisibility2 asks
 * EnergyBusiness for an entrance flag and a pid, reports visibility, then fetches the product for
 * that pid into product. openDetailPage opens the universal panel once product and pid are loaded,
 * or after one deferred attempt. Otherwise it saves the context, sets autoOpenPanel and checks
 * visibility again, so that the product success callback can open the panel later. An observer
 * added to the activity runs a home block on the next resume if backFromPanel was set.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.ProductBean
import unnamed.ExcludeConditionChecker
import unnamed.ToastUtil
import unnamed.findActivity

class EnergyDataSource : RoleAwareDataSource(), IEnergyDataSource {

    /**
     * Starts true and is cleared by the first deferred openDetailPage, so later taps take the open
     * branch even when no product has arrived.
     */
    private var shouldTryLoadPid: Boolean = true
    private var pid: String? = null
    private var product: ProductBean? = null
    /**
     * Context saved by a deferred openDetailPage; clearTempVar drops it once the panel opens or a
     * request fails.
     */
    private var tempContext: Context? = null
    private var autoOpenPanel = false
    private val energyBusiness by lazy { EnergyBusiness() }

    /**
     * Set from ExcludeConditionChecker.check() before the panel opens; the resume observer reads
     * it and then resets it.
     */
    private var backFromPanel = false

    /**
     * Lazy, so every open adds the same observer instance.
     */
    private val lifecycleListener by lazy {
        object : SimpleLifecycleWrapper() {
            override fun onResume(owner: LifecycleOwner) {
                if (backFromPanel) {
                    serviceOf<AbsHomeCommonLogicService>()?.executeBlock("home_back_from_energy_rn_panel")
                }
                // Reset on every resume, so the block runs at most once per time the flag is set.
                backFromPanel = false
            }
        }
    }

    private fun clearTempVar() {
        tempContext = null
        autoOpenPanel = false
    }

    /**
     * On success stores the product and, if a deferred open is pending with a saved context, opens
     * the panel and clears the pending state; on error the pending open is dropped.
     */
    private fun getProductInfo(pid: String) {
        energyBusiness.getInfo(pid, true, object : EnergyResultListener {
            override fun onSuccess(productBean: ProductBean) {
                product = productBean
                if (autoOpenPanel && tempContext != null) {
                    openDetailPage(tempContext!!)
                    clearTempVar()
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                clearTempVar()
            }
        })
    }

    override fun checkVisibility2(
        homeId: Long,
        bundle: Bundle?,
        listener: MenuVisibilityListener?
    ) {
        // Visible when ExcludeConditionChecker.check() or the entrance flag is true, e.g. check
        // false and entrance true gives visible(true); the product request is then made with
        // whatever pid came back.
        energyBusiness.checkEntrance(homeId, object : EnergyResultListener {
            override fun onSuccess(entrance: Boolean, pid: String) {
                this@EnergyDataSource.pid = pid
                listener?.visible(ExcludeConditionChecker.check() || entrance)
                getProductInfo(pid)
            }

            // On error the listener is never called, so no visibility is reported, and any pending
            // auto-open is cancelled.
            override fun onError(errorCode: String?, errorMessage: String?) {
                clearTempVar()
            }
        })
    }

    override fun openDetailPage(context: Context) {
        if ((product != null && pid != null) || !shouldTryLoadPid) {
            // The toast only warns; the method still goes on to try the panel.
            if (product == null && !NetworkUtil.networkAvailable(context)) {
                ToastUtil.show(context, context.getString(R.string.thing_network_request_fail_dialog_tip))
            }
            backFromPanel = ExcludeConditionChecker.check()
            serviceOf<AbsPanelCallerService>()?.run {
                val i18n = product?.i18nTime
                val activity = context.findActivity()
                // The panel opens only when the product has an i18nTime and the context resolves
                // to an activity.
                if (i18n != null && activity != null) {
                    if (activity is LifecycleOwner) {
                        activity.lifecycle.addObserver(lifecycleListener)
                    }
                    backFromPanel = ExcludeConditionChecker.check()
                    goUniversalPanel(activity, product?.uiInfo, pid, i18n.toLong(), null, null)
                }
            }
        } else {
            // Product not loaded yet: load it once and open the panel when it arrives
            tempContext = context
            shouldTryLoadPid = false
            autoOpenPanel = true
            // Without the family service or a current home id, nothing is requested here.
            serviceOf<AbsFamilyService>()?.currentHomeId?.let {
                checkVisibility(it,null,null)
            }
        }
    }

}
