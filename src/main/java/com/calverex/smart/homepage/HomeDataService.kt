/*
 * Keeps the home page's display state (family name, whether the family info is complete, avatar
 * URI, and whether the dashboard and family selector show) in MutableLiveData, and hands out
 * read-only views of it through IHomeDataApi. Three kinds of source write these values:
 * string-keyed data observers on AbsHomeCommonLogicService, a device-data-ready callback that
 * recomputes values on a scheduler thread, and a family change observer. onHomeCreated registers
 * the logic blocks and callbacks against a lifecycle owner and removes the callbacks on destroy.
 * initFamilyDataObserver adds a second set of observers, at most once between destroys. Writes
 * made on the main thread use value, and background writes use postValue.
 */
package com.calverex.smart.homepage

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.facebook.common.util.UriUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.device.list.api.data.OnDeviceDataReadyCallback
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.service.R
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeDataService
import com.calverex.smart.homepage.api.IHomeDataApi
import com.calverex.smart.homepage.api.log
import com.calverex.smart.homepage.bean.HomeChangeBean
import com.calverex.smart.homepage.bean.HomeDataWrapper
import com.calverex.smart.homepage.block.common.CommonIntBlock
import com.calverex.smart.homepage.common.block.common.family.HomeFamilyListBlock
import com.calverex.smart.homepage.common.block.inner.EnergyInfoRefreshBlock
import com.calverex.smart.homepage.common.block.inner.IntelligenceBlock
import com.calverex.smart.homepage.menu.api.AbsHomeMenuService
import com.calverex.smart.homepage.repo.api.AbsHomeRepoService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.utils.FamilyHomeUtils
import com.calverex.smart.homepage.utils.StatUtil
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.RouteBuilder
import unnamed.Router
import unnamed.ThreadPools

@ThingService
class HomeDataService : AbsHomeDataService() {

    /**
     * Guard so initFamilyDataObserver registers its observers once; onHomeCreated's destroy hook
     * sets it back to false, so a later call registers them again.
     */
    private var isInitFamilyDataObserver = false

    private val dataApi by lazy {
        // Wraps the mutable fields so callers of getHomeDataApi can only read them; because of
        // lazy, every call returns this same object.
        object : IHomeDataApi {

            override fun getFamilyName(): LiveData<String> {
                return familyNameImpl
            }

            override fun getFamilyInfoComplete(): LiveData<Boolean> {
                return familyInfoCompleteImpl
            }

            override fun getAvatar(): LiveData<String> {
                return avatarImpl
            }

            override fun getShowDashboard(): LiveData<Boolean> {
                return showDashboardImpl
            }

            override fun getShowFamilySelector(): LiveData<Boolean> {
                return showFamilySelectorImpl
            }
        }
    }

    /**
     * Written by the family change observer, the name-changed events and the device-ready
     * callback.
     */
    internal val familyNameImpl = MutableLiveData<String>()

    /**
     * 家庭信息是否完善
     */
    internal val familyInfoCompleteImpl = MutableLiveData<Boolean>(false)

    internal val avatarImpl = MutableLiveData<String>()

    /**
     * Starts false; becomes true on the info-complete event, copies the completion flag after a
     * successful home_data update, or takes the value sent with home_dashboard_changed.
     */
    internal val showDashboardImpl = MutableLiveData<Boolean>(false)

    /**
     * Starts false; wherever it is set from a computed value, the same value is passed on to
     * AbsFamilyService.setNeedRefresh.
     */
    internal val showFamilySelectorImpl = MutableLiveData<Boolean>(false)

    private val deviceService by lazy {
        serviceOf<AbsDeviceDataService>()
    }

    /**
     * Null when no repo service exists; avatarUri then skips the user lookup and uses the default
     * icon.
     */
    private val proxy by lazy {
        serviceOf<AbsHomeRepoService>()?.deviceCoreProxy
    }

    internal val familyService by lazy {
        serviceOf<AbsFamilyService>()
    }

    private val dynamicDrawableS by lazy {
        serviceOf<AbsDynamicDrawableService>()
    }

    private val observer by lazy {
        // Only the name is used and familyId is ignored; it is assigned through setValue, which
        // LiveData allows only on the main thread.
        OnFamilyChangeObserver { familyId, familyName ->
            familyNameImpl.value = familyName
        }
    }

    private val listener by lazy {
        object : OnDeviceDataReadyCallback {
            override fun onDeviceReady(
                devices: List<DeviceBean>,
                groups: List<GroupBean>
            ) {
                // Runs on the scheduler pool, off the main thread, so all three values go through
                // postValue; all three are recomputed on every device-ready callback.
                ThreadPools.scheduler().execute {
                    familyInfoCompleteImpl.postValue(FamilyHomeUtils.isFamilyInfoCompleted(
                        homeActivity, familyService?.getCurrentHome()
                    ))
                    familyNameImpl.postValue(familyService?.getCurrentFamilyName())
                    avatarImpl.postValue(avatarUri)
                }
            }
        }
    }

    /**
     * Recomputed on each read. It returns the user's headPic when that is non-empty; otherwise it
     * uses the default icon resource.
     */
    internal val avatarUri: String
        get() {
            val user = proxy?.getUser()
            if (user != null && !user.headPic.isNullOrEmpty()) {
                return user.headPic!!
            }
            val default = R.drawable.personal_user_icon_default
            // Takes the themed URI from the dynamic drawable service when that service exists and
            // returns one; otherwise it builds a URI from the resource id with Fresco's UriUtil.
            val uri = dynamicDrawableS?.getDrawableUri(default) ?: UriUtil.getUriForResourceId(default)
            return uri.toString()
        }

    /**
     * Everything here is registered against lifecycleOwner; if the common logic service is absent,
     * nothing is registered at all.
     */
    private fun registerLogic(lifecycleOwner: LifecycleOwner) {
        serviceOf<AbsHomeCommonLogicService>()?.run {
            addLogic(HomeFamilyListBlock(lifecycleOwner))

            // The block key equals the event key of the scan observer registered further below.
            addLogic(
                CommonIntBlock(
                    lifecycleOwner,
                    "home_go_to_scan",
                    null
                )
            )
            addLogic(
                CommonIntBlock(
                    lifecycleOwner,
                    "home_go_to_add_diyhome_card",
                    null
                )
            )
            addLogic(IntelligenceBlock(lifecycleOwner))
            addLogic(EnergyInfoRefreshBlock(lifecycleOwner))
            // Bound to lifecycleOwner; initFamilyDataObserver registers another observer on the
            // same key, and both write the same field.
            addDataObserver(
                "home_family_name_changed",
                lifecycleOwner
            ) { familyName: String -> familyNameImpl.value = familyName }

            addDataObserver(
                "home_current_family_removed",
                lifecycleOwner,
                Observer<Bundle> { bundle ->
                    val byCurrentUser = bundle.getBoolean("byCurrentUser")
                    // The dialog only opens when someone other than the current user removed the
                    // family; otherwise the event is ignored.
                    if (!byCurrentUser) {
                        val title =
                            getAppString(R.string.thing_remove_out_family_title) + bundle.getString("familyName")
                        // homeActivity!! throws if the activity is null when this event arrives.
                        val routeBuilder = RouteBuilder(
                            homeActivity!!,
                            "home"
                        )
                        // These extras ask the home route to show a dialog with the removal title,
                        // subtitle and a confirm button, identified by the dialog_id below.
                        routeBuilder.putExtras(
                            Bundle().apply {
                                putString("event_type", "show_dialog")
                                putString(
                                    "dialog_txt",
                                    getAppString(R.string.thing_remove_out_family_subtitle)
                                )
                                putString("confirm_button", getAppString(R.string.got_it))
                                putString("dialog_title", title)
                                putString(
                                    "dialog_id",
                                    "current_family_removed"
                                )
                            }
                        )
                        Router.open(routeBuilder)
                    }
                }
            )

            // Opens the scan route, then records a stat event tagged with the Home tab and the
            // current home id as a string.
            addDataObserver("home_go_to_scan", lifecycleOwner) { _: Int ->
                Router.open(Router.makeBuilder(homeActivity, "scan"))
                StatUtil.setStatEvent(
                    "ty_l7AogcfPhNNXPhKrRhhzjiuS6r7zkhdQ",
                    mapOf("tab_from" to "Home",
                        "homeId" to familyService?.getCurrentHomeId().toString())
                )
            }

            addDataObserver(
                "home_dashboard_changed",
                lifecycleOwner
            ) { it: Boolean -> showDashboardImpl.value = it }

            // 执行家庭判断逻辑
            addAutoStart("home_family_list")
            executeBlock(
                "home_family_list",
                null
            )
        }
    }

    override fun getHomeDataApi(): IHomeDataApi {
        return dataApi
    }

    /**
     * These observers get the flag true instead of a lifecycle owner, so they are not bound to the
     * owner passed to onHomeCreated; the guard keeps them from being added twice.
     */
    override fun initFamilyDataObserver() {
        if (isInitFamilyDataObserver) {
            return
        }
        isInitFamilyDataObserver = true
        serviceOf<AbsHomeCommonLogicService>()?.run {
            addDataObserver(
                "home_family_name_changed",
                true
            ) { it: String -> familyNameImpl.value = it }

            // Recomputes selector visibility from the family list and current home, forwards it to
            // setNeedRefresh (let skips a null), and recomputes completion for that home.
            addDataObserver("home_available_family_changed", true) { it: HomeChangeBean ->
                showFamilySelectorImpl.value = FamilyHomeUtils.showHomeFuncManager(
                    homeActivity, it.families, it.home
                )
                showFamilySelectorImpl.value?.let {
                    serviceOf<AbsFamilyService>()?.setNeedRefresh(it)
                }
                familyInfoCompleteImpl.value = FamilyHomeUtils.isFamilyInfoCompleted(
                    homeActivity, it.home
                )
            }

            // Forces completion, dashboard and selector all to true, asks the menu service to
            // re-check "home_menu_all", and requests a family refresh.
            addDataObserver("home_family_info_complete", true) { _: Int ->
                familyInfoCompleteImpl.value = true
                serviceOf<AbsHomeMenuService>()?.run {
                    checkMenuVisibility(arrayOf("home_menu_all"))
                }
                showDashboardImpl.value = true
                showFamilySelectorImpl.value = true
                serviceOf<AbsFamilyService>()?.setNeedRefresh(true)
            }
            // The selector takes the event's value directly, whether true or false, and the
            // refresh request mirrors it.
            addDataObserver(
                "home_family_state_changed",
                true
            ) { it: Boolean ->
                showFamilySelectorImpl.value = it
                showFamilySelectorImpl.value?.let {
                    serviceOf<AbsFamilyService>()?.setNeedRefresh(it)
                }
            }
            // Registered without the flag argument; it re-reads avatarUri so a changed head
            // picture shows.
            addDataObserver("personal_info_changed") { _: Int ->
                avatarImpl.value = avatarUri
            }
            addDataObserver(
                "home_data",
                true
            ) { it: HomeDataWrapper ->
                log("HomeViewModel", "receive home data status change, update success:${it.success}")
                // A failed update leaves every value unchanged.
                if (!it.success) {
                    return@addDataObserver
                }
                familyInfoCompleteImpl.value =
                    FamilyHomeUtils.isFamilyInfoCompleted(homeActivity)
                // The dashboard mirrors completion. In this observer the selector is only ever set
                // to true, and only when the info is complete; it is never cleared here.
                showDashboardImpl.value = familyInfoCompleteImpl.value

               familyInfoCompleteImpl.value?.let {
                   if(it) {
                       showFamilySelectorImpl.value = true
                       serviceOf<AbsFamilyService>()?.setNeedRefresh(true)
                   }
               }
            }
        }
    }

    /**
     * Order: blocks and observers first, then device and family callbacks, then an initial avatar
     * value, then the destroy hook.
     */
    override fun onHomeCreated(lifecycleOwner: LifecycleOwner) {
        registerLogic(lifecycleOwner)
        deviceService?.registerDeviceDataReadyCallback(listener)
        familyService?.registerFamilyChangeObserver(observer)
        avatarImpl.value = avatarUri
        lifecycleOwner.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                deviceService?.unregisterDeviceDataReadyCallback(listener)
                familyService?.unregisterFamilyChangeObserver(observer)
                // Only the flag is reset here, which lets initFamilyDataObserver register again
                // after the next onHomeCreated.
                isInitFamilyDataObserver=false
            }
        })
    }
}
