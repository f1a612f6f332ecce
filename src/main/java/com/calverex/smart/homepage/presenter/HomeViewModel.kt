/*
 * Connects the home screen's business logic and family events to a fragment's lifecycle.
 * Construction records a stat event if the app language changed. It then registers three logic
 * blocks and two data observers with the common logic service, subscribes to family changes and
 * observes the fragment lifecycle. A successful home data update runs three blocks in order, and
 * leaving a family re-runs the family list block. Each family change checks skill tips for the new
 * family id, and onDestroy drops that subscription.
 */
package com.calverex.smart.homepage.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.VisibleContainer
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.common.block.inner.BeaconStatusUpdateBlock
import com.calverex.smart.homepage.common.block.inner.BleMeshCreateBlock
import com.calverex.smart.homepage.common.block.inner.SceneRecommendationHandler
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.utils.LangChangeDetector
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.social.auth.manager.api.alexa.AmazonLinkService
import unnamed.DeviceTypeUtils

class HomeViewModel(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val visibleContainer: VisibleContainer? = null,
    private val diyHome: Boolean
) : SimpleLifecycleWrapper() {

    companion object {
        const val TAG = "HomeViewModel"
    }

    /**
     * Nullable: every use goes through ?., so without the family service both register and
     * unregister are skipped.
     */
    private val familyService by lazy { serviceOf(AbsFamilyService::class) }

    /**
     * Lazy and kept as one instance, so onDestroy unregisters the same object that init
     * registered.
     */
    private val observer by lazy {
        OnFamilyChangeObserver { fid, _ -> checkSkillTips(fid) }
    }

    init {
        val languageChanged = LangChangeDetector.isLanguageChanged(activity)
        "app language changed : $languageChanged".apply {
            if (languageChanged) {
                StatUtil.setStatEvent("4f472f9159e7fb624bc1dc388fe0951f")
            }
        }
        // Initialize the home business logic
        initLogic()
        // Registered after initLogic, so the logic blocks are added before this subscription
        // starts.
        familyService?.registerFamilyChangeObserver(observer)
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Skipped on restricted devices; any Throwable is logged instead of thrown, so a failure never
     * escapes the family change callback.
     */
    private fun checkSkillTips(fid: Long) {
        try {
            if (!DeviceTypeUtils.isRestricted()) {
                serviceOf(AmazonLinkService::class)?.getLoginInstance()?.showSkillTips(
                    activity,
                    fid
                )
            }
        } catch (e: Throwable) {
            L.e(TAG, e.message, e)
        }
    }

    private fun initLogic() {
        // Without the logic service nothing is registered, and construction carries on.
        val logicService = serviceOf(AbsHomeCommonLogicService::class) ?: return

        logicService.addLogic(SceneRecommendationHandler(activity, fragment, visibleContainer))
        logicService.addLogic(BeaconStatusUpdateBlock(fragment))
        logicService.addLogic(BleMeshCreateBlock(fragment))

        logicService.addDataObserver("home_leave_family", fragment) { _: Any? ->
            logicService.executeBlock("home_family_list")
        }

        logicService.addDataObserver("home_data", fragment) { it: HomeDataWrapper ->
            log(TAG, "receive home data status change, update success:${it.success}")
            // A failed update stops here, so none of the three blocks run.
            if (!it.success) return@addDataObserver
            logicService.executeBlock("start_auto_scan")
            logicService.executeBlock("home_update_beacon_status")
            logicService.executeBlock("home_blemesh_v2_create")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        familyService?.unregisterFamilyChangeObserver(observer)
    }
}
