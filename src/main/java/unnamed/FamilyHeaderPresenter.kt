/*
 * Holds the observable state behind a home header (home name, a family-only flag, an avatar URI)
 * and keeps it in sync with the family and home services. observeFamily ties a toolbar observer
 * and two named data observers to a lifecycle owner, so updates only arrive after it has been
 * called. refreshFamilyState pulls the current name on demand. Each change of homeName also posts
 * a refresh message on the live bus.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.facebook.common.util.UriUtil
import com.calverex.android.eventbus.ThingLiveBus
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common.ktx.simple
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.homepage.api.AbsHomeCustomToolbarService
import com.calverex.smart.homepage.bean.HomeChangeBean
import com.calverex.smart.intelligence_bridge.R
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService

/**
 * 家庭头部逻辑订阅处理类
 */
class FamilyHeaderPresenter(private val fragment: Fragment) {

    /**
     * The observer is attached forever on first access of the lazy holder, so from then on each
     * value set here also posts a refresh event.
     */
    val homeName: StateLiveData<String> by lazy {
        StateLiveData<String>().apply {
            // 主动监听名字变化，再发一次
            observeForever {
                sendRefreshEvent()
            }
        }
    }

    private val counterData: StateLiveData<Int> by lazy { StateLiveData<Int>() }
    val familyOnly: StateLiveData<Boolean> by lazy { StateLiveData(false) }
    val headPic: StateLiveData<String> by lazy { StateLiveData<String>() }

    private val dynamicDrawableService by lazy { serviceOf(AbsDynamicDrawableService::class) }


    private var smartTabSelected = false

    init {
        // Starts from the family service's readiness; without the service the flag stays false.
        familyOnly.value = serviceOf(AbsFamilyService::class)?.isCurrentFamilyReady ?: false
    }


    private fun updateHomeName(name: String?) {
        homeName.value = name
    }

    /**
     * The current home's name wins. With no home and the toolbar in family-only mode, the first
     * family's name is used; an empty or null list leaves the name unchanged.
     */
    private fun updateHomeFromBean(home: HomeChangeBean) {
        if (home.home != null) {
            this.homeName.value = home.home?.name
        } else if (isShowFamilyOnly) {
            val families = home.families
            if (families != null && families.isNotEmpty()) {
                this.homeName.value = home.families!![0].name
            }
        }
    }

    /**
     * Reassigns each holder's current value to itself, re-emitting what it already holds; the
     * unchecked cast lets one loop take holders of any type.
     */
    private fun refreshLiveData(vararg liveData: StateLiveData<*>) {
        liveData.forEach { data ->
            @Suppress("UNCHECKED_CAST")
            val updatedData = data as StateLiveData<Any?>
            updatedData.value = updatedData.value
        }
    }

    /**
     * Read from the toolbar service on each access, not cached; false when that service is absent.
     */
    private val isShowFamilyOnly: Boolean
        get() = serviceOf(AbsHomeCustomToolbarService::class)?.isShowFamilyOnly ?: false

    /**
     * The message always asks for a cached refresh, with type "refresh" and useCache "true".
     */
    private fun sendRefreshEvent() {
        ThingLiveBus.with(
            "thing_intelligence_update_data",
            Map::class.java
        ).send(HashMap<String, String>().apply {
            put("type", "refresh")
            put("useCache", "true")
        })
    }

    // ---------------------- 公共方法 ----------------------
      fun observeFamily(lifecycleOwner: LifecycleOwner) {
        serviceOf(AbsFamilyService::class)?.run {
            // Registration and unregistration are paired with the given lifecycle owner through
            // the shared observer instance.
            simple(lifecycleOwner, ::registerToolBarObserver, ::unregisterToolBarObserver, familyUpdateToolBarObserver)
        }

        // Both observers are bound to the same lifecycle owner and feed the two private update
        // methods above.
        serviceOf(AbsHomeCommonLogicService::class)?.run {
            addDataObserver(
                "home_family_name_changed",
                lifecycleOwner
            ) { name: String? -> updateHomeName(name) }
            addDataObserver(
                "home_available_family_changed",
                lifecycleOwner
            ) { home: HomeChangeBean -> updateHomeFromBean(home) }
        }
    }

    fun refreshFamilyState() {
        // The name is only reassigned when it is missing or differs from the service's name.
        // Because homeName's observer also posts a refresh, such a reassignment is followed by a
        // second event from the call below.
        serviceOf(AbsFamilyService::class)?.let { familyService ->
            if (homeName.value == null || homeName.value != familyService.currentFamilyName) {
                homeName.value = familyService.currentFamilyName
            }
            refreshLiveData(familyOnly, headPic)
        }
        sendRefreshEvent()
    }

     fun loadHeadPic() {
        val userService = ThingHomeSdk.getUserInstance().user
        // A missing user or an empty avatar field falls back to the default icon.
        if (userService == null || TextUtils.isEmpty(userService.headPic)) {

            val defaultResId = R.drawable.personal_user_icon_default
            // The dynamic drawable service's URI is preferred; the plain resource URI is used when
            // the service or its result is null.
            val uri = dynamicDrawableService
                ?.getDrawableUri(defaultResId)?:UriUtil.getUriForResourceId(defaultResId)
            headPic.value = uri.toString()
        } else {
            headPic.value = userService.headPic
        }
    }

     fun openWebPage(context: Context?, path: String) {

        val bundle = Bundle().apply { putString("Uri", path) }
        MiniAppSmartApi.navigate(context!!,"thingweb",bundle)
    }

     fun openPersonalInfo(context: Context?) {
        Router.open(Router.build(context,"personal_info"))
    }

     fun setSmartTabSelected(selected: Boolean) {
        this.smartTabSelected = selected
        // Kept in memory and also persisted under a global preference key.
        ThingSecurityPreferenceGlobalUtil.set("home_smart_tab_selected", selected)
    }

    /**
     * Lazy, so the same instance is handed to both register and unregister.
     */
    private val familyUpdateToolBarObserver by lazy {
        OnFamilyUpdateToolBarObserver { show ->
            this@FamilyHeaderPresenter.familyOnly.value = show
        }
    }



    fun onEventMainThread(event: FamilyEventMessage) {
        throw NullPointerException()
    }
}
