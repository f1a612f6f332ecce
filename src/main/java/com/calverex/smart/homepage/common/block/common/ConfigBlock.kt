/*
 * On run, fetches the app configuration and the dp temperature formulas over the network. The
 * configuration is written to local storage and secure preferences, then the panel service
 * refreshes and "config" leaves the container's auto-start list. Formulas come from two racing
 * sources: a background read of a cached JSON file and the network response. formulaLock and
 * formulaFromNetwork ensure that the cached copy never replaces formulas already applied from the
 * network. A successful network result is written back to the cache file on the scheduler.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import android.os.Process
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.android.common.utils.MD5
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.LogicContainer
import com.calverex.smart.homepage.bean.ConfigBean
import com.calverex.smart.homepage.business.ConfigBusiness
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.panel.custom.service.api.AbsCustomPanelService
import com.calverex.smart.device.list.api.bean.dp.DpTempFormula
import unnamed.ServiceLocator
import unnamed.DiskCacheDirUtils
import unnamed.ThreadPools
import unnamed.Region
import unnamed.RegionManager
import java.io.File
import java.io.FileReader
import java.io.FileWriter

/**
 * @description :拉去config配置网络
 *
 */

class ConfigBlock(private val container: LogicContainer, lifecycleOwner: LifecycleOwner) : BaseLogicBlock(lifecycleOwner, "config") {

    private val business: ConfigBusiness by lazy { ConfigBusiness() }

    /**
     * Holds the flag check and saveFormula together, so the cache thread and the network callback
     * cannot interleave between checking and applying.
     */
    private val formulaLock = Any()

    /**
     * Becomes true once the network formulas are applied; from then on the cached copy is ignored,
     * whichever thread finishes first.
     */
    private var formulaFromNetwork = false

    /**
     * Any Exception from the check is reported as false, so the statistics event still gets a
     * value.
     */
    private fun is64bitCPU(): Boolean {
        return try {
            Process.is64Bit()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null manager makes this a no-op through the safe call, and exceptions from the update are
     * only printed.
     */
    private fun saveFormula(dpFormulas: List<DpTempFormula>?) {
        try {
            dpTranslatorManager?.updateFormulas(dpFormulas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looked up again on every access; null when the device list service or its config is missing,
     * or when the lookup throws.
     */
    private val dpTranslatorManager
        get() = try {
            serviceOf(AbsDeviceListService::class)?.getDeviceListConfig()?.dpTranslatorManager
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /**
     * Rebuilt on every access, always from the same cache directory and the same MD5 name, so the
     * reader and the writer use one path.
     */
    private val file get() = File(DiskCacheDirUtils.getDiskCacheDir(ServiceLocator.getApplication(), null),  MD5.md5("homepage_dp_formula.json"))

    private fun trackEvent() {
        // The event is sent only when the region is not INTERNATION.
        if (RegionManager.getRegion() != Region.INTERNATION) {
            val values = HashMap<String, String>()
            values["is64bitCPU"] = is64bitCPU().toString()
            StatUtil.setStatEvent("thing_f9e8alis5v9aqu3gu01dggow5ujj8e7t", values)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        try {
            // Skipped if the business is already canceled; any Throwable during teardown is
            // printed, not rethrown.
            if (!business.isCanceled) business.onDestroy()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun run(bundle: Bundle?) {
        /** App全局配置 */
        //模块全局配置
        business.getConfig(object : Business.ResultListener<ConfigBean> {
            override fun onFailure(businessResponse: BusinessResponse?, configBean: ConfigBean?, s: String?) {
            }

            override fun onSuccess(businessResponse: BusinessResponse?, configBean: ConfigBean?, s: String?) {
                // A null result leaves every stored value untouched.
                if (configBean == null) return
                StorageHelper.setBooleanValue("ipc_switch", configBean.isIpcSwitch)
                StorageHelper.setIntValue("ipc_threshold", configBean.ipcThreshold)
                StorageHelper.setStringValue("auth_guide_category", configBean.authGuideCategory)
                StorageHelper.setStringValue("auth_guide_url", configBean.authGuideUrl)

                ThingSecurityPreferenceGlobalUtil.set("group_guide_url", configBean.deviceGroupGuideUrl)
                ThingSecurityPreferenceGlobalUtil.set("panel_common_config", configBean.panelCommonConfig)
                serviceOf(AbsCustomPanelService::class)?.refreshPanelConfig()
                // Reached only after all values are stored, so a failure or null result keeps
                // "config" in the auto-start list.
                container.removeFromAutoStart("config")
            }
        })

        // 读取本地缓存
        ThreadPools.getScheduler().execute {
            // Applies the last cached formulas in the background, unless the network response
            // below has already been applied.
            try {
                if (file.exists()) {
                    FileReader(file).use { reader ->
                        JSON.parseArray(reader.readText(), DpTempFormula::class.java)?.let { cached ->
                            synchronized(formulaLock) {
                                // Applies a fresh ArrayList copy, and only if no network result
                                // has been applied yet.
                                if (!formulaFromNetwork) saveFormula(ArrayList(cached))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        business.getDpTransformMap(object : Business.ResultListener<ArrayList<DpTempFormula>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<DpTempFormula>?, apiName: String?) {
            }

            override fun onSuccess(businessResponse: BusinessResponse?, dpFormulas: ArrayList<DpTempFormula>?, s: String?) {
                synchronized(formulaLock) {
                    // The flag is set under the lock before saving, so a cache read still waiting
                    // for the lock will skip its older data.
                    formulaFromNetwork = true
                    saveFormula(dpFormulas)
                }
                // 写入本地缓存
                ThreadPools.getScheduler().execute {
                    // Creates the file when it is missing and skips the write if creation returns
                    // false; FileWriter replaces any earlier content.
                    if (file.exists() || file.createNewFile()) {
                        FileWriter(file).use {
                            it.write(JSON.toJSONString(dpFormulas))
                        }
                    }
                }
            }
        })
        // Sent as soon as the requests start, without waiting for either result.
        trackEvent()
    }

}
