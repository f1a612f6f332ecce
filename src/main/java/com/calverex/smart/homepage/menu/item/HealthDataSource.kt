/*
 * Decides whether the health menu entry is visible and opens its panel. checkVisibility goes
 * through getPid, which either reuses a pid saved in preferences or asks the server whether the
 * entrance exists and then fetches the pid. A pid that is found is kept in the pid field and is
 * used to load the product into product. openDetailPage later reads pid and product, so it only
 * acts after a visibility check has succeeded and the product load has also finished.
 */
package com.calverex.smart.homepage.menu.item

import android.content.Context
import android.os.Bundle
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.NetworkUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.menu.api.IMenuDataSource
import com.calverex.smart.homepage.menu.api.MenuVisibilityListener
import com.calverex.smart.homepage.toolbar.R
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.ProductBean
import unnamed.ToastUtil
import unnamed.findActivity

class HealthDataSource : IMenuDataSource, IHealthDataSource {

    private val TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW = "has_show_health_center_view"

    private val TAG_UID_HEALTH_CENTER_ENTRANCE_PID = "health_center_view_pid"

    /**
     * Set only after a server entrance check in this instance says yes, so a new instance makes
     * one server check before it can use the cached pid.
     */
    private var isLocalHasShow = false
    private var pid: String? = null

    private val business by lazy {
        HealthBusiness()
    }
    private val service: AbsPanelCallerService? by lazy {
        serviceOf(AbsPanelCallerService::class)
    }

    private var product: ProductBean? = null

    private fun getPid(listener: HealthResultListener) {
        val hasShow = PreferencesUtil.getBoolean(TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW)
        // Both the persisted flag and the in-memory flag must be true; a stored true with
        // isLocalHasShow still false still goes through checkEntrance.
        if (hasShow && isLocalHasShow) {
            val pid = PreferencesUtil.getString(TAG_UID_HEALTH_CENTER_ENTRANCE_PID)
            // An empty or missing stored pid falls back to fetching the pid from the server.
            if (pid != null && pid.isNotEmpty()) {
                listener.onSuccess(true, pid)
            } else {
                getPidFromServer(listener)
            }
        } else {
            business.checkEntrance(object : HealthResultListener {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    listener.onError(errorCode, errorMessage)
                }

                override fun onSuccess(entrance: Boolean, pid: String) {
                    if (entrance) {
                        isLocalHasShow = true
                        // The flag is stored before the pid is fetched, so it stays set even if
                        // the pid request then fails.
                        PreferencesUtil.set(TAG_UID_HEALTH_CENTER_ENTRANCE_ISSHOW, true)
                        getPidFromServer(listener)
                    } else {
                        listener.onSuccess(false, "")
                    }
                }
            })
        }
    }

    private fun getPidFromServer(listener: HealthResultListener) {
        business.getPid(object : HealthResultListener {
            override fun onError(errorCode: String?, errorMessage: String?) {
                listener.onError(errorCode, errorMessage)
            }

            override fun onSuccess(entrance: Boolean, pid: String) {
                listener.onSuccess(entrance, pid)
            }
        })
    }

    override fun checkVisibility(homeid: Long, bundle: Bundle?, listener: MenuVisibilityListener?) {
        getPid(object : HealthResultListener {
            override fun onSuccess(entrance: Boolean, pid: String) {
                if (entrance) {
                    this@HealthDataSource.pid = pid
                    // The product load is not awaited, and its errors fall to the default empty
                    // onError, which leaves product unchanged.
                    business.getEntranceInfo(pid, object : HealthResultListener {
                        override fun onSuccess(productBean: ProductBean) {
                            product = productBean
                        }
                    })
                }
                // Visibility is reported before the product arrives, so the item can be visible
                // while product is still null.
                listener?.visible(entrance)
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                // Any error in the pid chain hides the entry.
                listener?.visible(false)
            }
        })
    }

    override fun openDetailPage(context: Context) {
        // A null product takes the same branch as a missing network, so the network-failure toast
        // is shown.
        if (product != null && NetworkUtil.networkAvailable(context)) {
            val latestActivity = context.findActivity()
            val infraService = service
            val time = product?.i18nTime
            // If the activity, the panel service or the product time is missing, nothing happens
            // and no toast is shown.
            if (latestActivity != null && infraService != null && time != null) {
                infraService.goUniversalPanel(latestActivity, product?.uiInfo, pid, time, null, null)
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.thing_network_request_fail_dialog_tip))
        }
    }
}
