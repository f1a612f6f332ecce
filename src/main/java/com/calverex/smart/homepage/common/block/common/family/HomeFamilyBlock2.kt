/*
 * Watches family changes through the family service and the family business service. Each event
 * becomes a named executeBlock call on AbsHomeCommonLogicService, and the current family id is
 * pushed to this block's own observers through dispatchDataChange. onCreate seeds familyId, adds
 * the receiving logic blocks, then registers three observers. onDestroy unregisters those same
 * observers before calling super. familyId is shared by onCreate, onFamilyShift and run, so run
 * re-sends whichever id was stored last.
 */
package com.calverex.smart.homepage.common.block.common.family

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeExObserver2
import com.calverex.smart.family.api.AbsFamilyBusinessService
import com.calverex.smart.family.api.listener.OnFamilyCompleteListener
import com.calverex.smart.family.api.listener.OnLeaveFamilyListener
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.bean.HomeChangeBean
import com.calverex.smart.homepage.block.ObservableBaseLogicBlock
import com.calverex.smart.homepage.block.common.CommonBundleBlock
import com.calverex.smart.homepage.block.common.CommonIntBlock
import com.calverex.smart.homepage.block.common.CommonStringBlock

/**
 * 监听当前家庭变化，并分发当前家庭 ID 的 Block
 */
class HomeFamilyBlock2(lifecycleOwner: LifecycleOwner) : ObservableBaseLogicBlock<Long>(lifecycleOwner,
    "home_family") {
    /**
     * Holds 0 until onCreate, and stays 0 if the family service or its currentHomeId is null;
     * internal, so other code in the module can read it.
     */
    internal var familyId: Long = 0L

    /**
     * Resolved lazily and possibly null; every use goes through ?., so a missing service silently
     * skips registration and lookups.
     */
    private val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    private val familyBusinessService by lazy {
        serviceOf<AbsFamilyBusinessService>()
    }

    /**
     * A single instance is reused: each available-families event overwrites both fields before
     * passing the same object on, so a receiver holding it sees later changes.
     */
    val homeChangeBean by lazy {
        HomeChangeBean(null, null)
    }

    /**
     * Lazy, so the identical object is handed to both registerFamilyChangeObserver and
     * unregisterFamilyChangeObserver.
     */
    private val familyObserver by lazy {
        object : OnFamilyChangeExObserver2 {
            override fun onCurrentFamilyNameChanged(familyName: String?) {
                log("HomeFamilyBlock", "onCurrentFamilyNameChanged => familyName:$familyName")
                serviceOf<AbsHomeCommonLogicService>()?.executeBlock(
                    "home_family_name_changed",
                    Bundle().apply {
                        putString("name", familyName)
                    }
                )
            }

            override fun onCurrentFamilyRemoved(
                familyId: Long,
                familyName: String?,
                byCurrentUser: Boolean
            ) {
                log("HomeFamilyBlock", "onCurrentFamilyRemoved => familyID:$familyId")
                serviceOf<AbsHomeCommonLogicService>()?.executeBlock(
                    "home_current_family_removed",
                    Bundle().apply {
                        putLong("familyId", familyId)
                        putString("familyName", familyName)
                        putBoolean("byCurrentUser", byCurrentUser)
                    }
                )
            }

            /**
             * familyId is stored before dispatching so a later run() repeats the new id. The name
             * is then routed through the name-changed path: a shift to id 42 named "A" dispatches
             * 42, then executes home_family_name_changed with name "A".
             */
            override fun onFamilyShift(id: Long, familyName: String?) {
                log("HomeFamilyBlock", "onFamilyShift => $id")
                familyId = id
                dispatchDataChange(id)
                onCurrentFamilyNameChanged(familyName)
            }

            override fun onNotifyAvailableFamiliesChanged(
                families: MutableList<HomeBean>?,
                currentFamily: HomeBean?
            ) {
                log("HomeFamilyBlock", "onNotifyAvailableFamiliesChanged => currentFamily:$currentFamily")
                homeChangeBean.families = families
                homeChangeBean.home = currentFamily
                serviceOf<AbsHomeCommonLogicService>()?.executeBlockEx(
                    "home_available_family_changed",
                    homeChangeBean
                )
            }

            /**
             * Does nothing; only the Boolean overload emits home_no_family.
             */
            override fun onNotifyNoneFamily() {
            }

            override fun onNotifyNoneFamily(whenFamilyRemove: Boolean) {
                log("HomeFamilyBlock", "onNotifyNoneFamily => whenFamilyRemove：$whenFamilyRemove")
                serviceOf<AbsHomeCommonLogicService>()?.executeBlock(
                    "home_no_family",
                    Bundle().apply {
                        putBoolean("whenFamilyRemove", whenFamilyRemove)
                    }
                )
            }
        }
    }

    private val leaveObserver: OnLeaveFamilyListener by lazy {
        // The lambda's familyId shadows the field and is only logged; the event carries a null
        // bundle.
        OnLeaveFamilyListener { familyId ->
            log("HomeFamilyBlock", "leave family => familyId:$familyId")
            serviceOf<AbsHomeCommonLogicService>()?.executeBlock("home_leave_family", null)
        }
    }

    private val infoCompleteObserver: OnFamilyCompleteListener by lazy {
        // Only the second argument, the name, is used, and only for logging.
        OnFamilyCompleteListener { _, name, _, _, _, _ ->
            log("HomeFamilyBlock", "family info complete => $name")
            serviceOf<AbsHomeCommonLogicService>()?.executeBlock(
                "home_family_info_complete",
                null
            )
        }
    }


    override fun onCreate(owner: LifecycleOwner) {
        // Seeds the id from the service at creation, so run() has a value before any shift event
        // arrives.
        familyId =  familyService?.currentHomeId?:0L

        // The receiving blocks for the event names fired below are added before the observers are
        // registered.
        serviceOf<AbsHomeCommonLogicService>()?.apply {
            addLogic(HomeAvailableFamilyChangedBlock2(owner))
            addLogic(CommonIntBlock(owner, "home_leave_family", null))
            addLogic(CommonIntBlock(owner, "home_family_info_complete", null))
            addLogic(CommonStringBlock(owner, "home_family_name_changed", "name"))
            addLogic(CommonBundleBlock(owner, "home_current_family_removed"))
        }

        familyService?.registerFamilyChangeObserver(familyObserver)
        familyBusinessService?.registerFamilyCompleteListener(infoCompleteObserver)
        familyBusinessService?.registerLeaveFamilyListener(leaveObserver)
    }

    /**
     * The unregister calls use the same lazy instances that onCreate registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        familyService?.unregisterFamilyChangeObserver(familyObserver)
        familyBusinessService?.unregisterFamilyCompleteListener(infoCompleteObserver)
        familyBusinessService?.unregisterLeaveFamilyListener(leaveObserver)
        super.onDestroy(owner)
    }

    /**
     * Ignores data and re-dispatches the stored id; if the service was absent at onCreate and no
     * shift has happened, this sends 0.
     */
    override fun run(data: Bundle?) {
        dispatchDataChange(familyId)
    }
}
