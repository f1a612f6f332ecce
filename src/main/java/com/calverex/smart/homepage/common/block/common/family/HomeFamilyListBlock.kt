/*
 * Decides whether the home page shows the family function manager and the dashboard. run launches
 * two requests at the same time on the home activity's lifecycle scope, one for the home list and
 * one for per-home extra info, and waits for both. Each request resumes with cached data on error,
 * so a failure in either one never stops the flow. With a non-empty list, it finds the current
 * home, computes both flags with FamilyHomeUtils and sends each flag as a Bundle to a
 * CommonBooleanBlock that onCreate registered under the same names.
 */
package com.calverex.smart.homepage.common.block.common.family

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.bean.FamilyExtraInfoBean
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.block.common.CommonBooleanBlock
import com.calverex.smart.homepage.getHomeActivity
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.utils.FamilyHomeUtils
import com.calverex.smart.sdk.api.IResultCallback
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ServiceLocator
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 1. 两个接口并发异步请求
 * 2. 任意一个接口异常时，不中断流程，继续执行后面的流程
 */
class HomeFamilyListBlock(
    lifecycleOwner: LifecycleOwner,
) :
    BaseLogicBlock(lifecycleOwner, "home_family_list") {
    /**
     * Nullable service; run does nothing after the awaits when it is null, and it supplies the
     * current home id, family name and extra info map.
     */
    val familyService: AbsFamilyService? =
        ServiceLocator.get<AbsFamilyService>(AbsFamilyService::class.java.name)

    /**
     * Each CommonBooleanBlock is paired with an event name and the Bundle key that notifyShowFunc
     * or notifyShowDashboard later writes for that name.
     */
    override fun onCreate(owner: LifecycleOwner) {
        serviceOf<AbsHomeCommonLogicService>()?.apply {
            addLogic(CommonBooleanBlock(owner, "home_family_state_changed", "show_func_manager"))
            addLogic(CommonBooleanBlock(owner, "home_dashboard_changed", "show_dashboard"))
        }
    }

    suspend fun getFamilyList(): List<HomeBean>? = suspendCoroutine { continuation ->
        val repoService =
            ServiceLocator.get<AbsHomeRepoService>(AbsHomeRepoService::class.java.name)
        // Suspends until queryHomeList answers through one of the two callbacks below.
        repoService?.deviceCoreProxy?.getHomeManager()?.queryHomeList(object : IThingGetHomeListCallback {
            override fun onSuccess(homeBeans: List<HomeBean>?) {
                continuation.resume(homeBeans)
            }

            override fun onError(errorCode: String?, error: String?) {
                // On error, resumes with a copy of the home list the proxy already holds, so run
                // can still compose the flags.
                continuation.resume(repoService?.deviceCoreProxy?.getCurrentHomeBeanList()?.toMutableList())
            }

        })

    }

    /**
     * 获取家庭信息完善的有关数据
     */
    suspend fun requestHomeExtraInfo(): Map<Long, FamilyExtraInfoBean>? = suspendCoroutine {
        // Both outcomes resume with the service's familyExtraInfoMap, keyed by home id, so on
        // error the result is whatever map the service already has.
        familyService?.refreshFamilyData(object : IResultCallback {
            override fun onSuccess() {
                it.resume(familyService.familyExtraInfoMap)
            }

            override fun onError(code: String?, error: String?) {
                it.resume(familyService.familyExtraInfoMap)
            }

        })
    }

    override fun run(bundle: Bundle?) {
        // Without a home activity there is no scope to launch in, and no flag is sent.
        getHomeActivity()?.let { activity ->
            activity.lifecycleScope.launch {
                // Both async calls start before either await, so the two requests run
                // concurrently.
                val homeListDef = async {
                    getFamilyList()
                }
                val homeExtraInfoDef = async {
                    requestHomeExtraInfo()
                }
                val homeList = homeListDef.await()
                val homeExtraInfo = homeExtraInfoDef.await()
                familyService?.let {
                    if (!homeList.isNullOrEmpty()) {
                        // Example: homes with ids 1 and 2 and currentHomeId 2 give home 2, whose
                        // extra info is then read under key 2.
                        val currentHome = homeList.firstOrNull { it.homeId == familyService.currentHomeId }
                        val currentHomeExtra = homeExtraInfo?.get(currentHome?.homeId?:0)
                        val showFunc =
                            FamilyHomeUtils.showHomeFuncManager(
                                activity,
                                homeList,
                                currentHome,
                                currentHomeExtra
                            )
                        notifyShowFunc(showFunc)
                        val showDashboard =  FamilyHomeUtils.isFamilyInfoCompleted(activity,currentHome,currentHomeExtra)
                        log("HomeFamilyListBlock", "compose success, show func:${showFunc}, info complete:${showDashboard}")
                        notifyShowDashboard(showDashboard)
                        // Only the success path removes this block from auto start, so an empty or
                        // missing list leaves it there.
                        removeFromAutoStart()
                    } else {
                        // Evaluates to false when the business service or its default-family logic
                        // is missing, and then the function manager is shown.
                        val isDefaultHome = serviceOf<AbsFamilyBusinessService>()?.getDefaultFamilyLogic(activity)?.isDefaultHome(familyService.currentHomeId, familyService.currentFamilyName) ?: false
                        log("HomeFamilyListBlock", "request failed, is default home:$isDefaultHome")

                        notifyShowFunc(!isDefaultHome)
                    }
                }
            }.invokeOnCompletion { throwable ->
                log("HomeFamilyListBlock", "invokeOnCompletion :${throwable?.message}")
            }
        }

    }

    /**
     * Writes the flag under the key that the dashboard CommonBooleanBlock was created with, then
     * runs that block by its name.
     */
    private fun notifyShowDashboard(
        show: Boolean
    ) {
        serviceOf<AbsHomeCommonLogicService>()?.apply {
            val bundle = Bundle()
            bundle.putBoolean("show_dashboard", show)
            executeBlock("home_dashboard_changed", bundle)
        }
    }

    /**
     * Same pattern as notifyShowDashboard, for the function-manager block.
     */
    private fun notifyShowFunc(
        show: Boolean
    ) {
        serviceOf<AbsHomeCommonLogicService>()?.apply {
            val bundle = Bundle()
            bundle.putBoolean("show_func_manager", show)
            executeBlock("home_family_state_changed", bundle)
        }
    }

    private fun removeFromAutoStart() {
        // Uses the same name that this block passes to BaseLogicBlock.
        serviceOf<AbsHomeCommonLogicService>()?.removeAutoStart("home_family_list")
    }
}
