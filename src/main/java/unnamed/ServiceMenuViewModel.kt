/*
 * Backs a user-center menu screen: it builds the ordered list of menu entries and publishes it
 * through actionItems, publishes the signed-in user through user, and answers one-off yes/no and
 * URL queries through callbacks. All asynchronous work runs in viewModelScope. Repository calls
 * are awaited directly. The two service interfaces, obtained through property delegates, answer
 * through callbacks, which querySkillSubscribed and fetchServiceItems turn into suspending calls.
 * buildActionItems awaits these one after another and posts the list once at the end. The purchase
 * and cloud-storage lookups send failures to reportError, while the check methods turn failures
 * into false.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.calverex.security.protect.business.R
import com.calverex.security.vas.service.api.VasResultCallback
import com.calverex.security.vas.skill.api.VasPackageService
import com.calverex.security.vas.skill.api.bean.EcommodityListBean
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.alarm.api.PackageSkillService
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.security.usercenter.mine.bean.ActionItem
import com.calverex.smart.security.usercenter.mine.bean.ServiceItemBean
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class ServiceMenuViewModel : ErrorEventViewModel() {

    private val repository = ServiceRepository()
    /**
     * Both delegates look the service up through ServiceLocator on every read and keep no copy, so
     * each use below does a fresh lookup.
     */
    private val vasPackageService: VasPackageService by VasPackageServiceProvider()
    private val packSkillService: PackageSkillService by PackageSkillServiceProvider()

    /**
     * The mutable backing fields stay private; the screen observes only the read-only LiveData
     * views.
     */
    private val _actionItems = StateLiveData<List<ActionItem>>()
    val actionItems: LiveData<List<ActionItem>> = _actionItems

    private val _user = StateLiveData<User>()
    val user: LiveData<User> = _user

    // Cached after the first successful lookup
    private var cloudStorageUrl: String? = null

    /**
     * Reports through the callback whether the repository returned any third-party info; an empty
     * result and any exception both give false.
     */
    fun checkHasServices(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = repository.fetchThirdPartyInfo()
                callback(result.isNotEmpty())
            } catch (e: Exception) {
                callback(false)
            }
        }
    }

    fun checkServiceOrderStatus(gid: Long, categoryCode: String, ecommodityCode: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val result = repository.fetchServiceStatus(gid, categoryCode, ecommodityCode)
                // True only when the status is exactly 1; a null result, a missing serviceInfo or
                // any other status gives false.
                callback(result?.serviceInfo?.serviceOrderStatus == 1)
            } catch (e: Exception) {
                callback(false)
            }
        }
    }

    /**
     * Builds the menu in a fixed order and posts it once: service sections first, then the
     * settings entries, then a Space and the common entries. Each step suspends in turn, so the
     * list appears only after the skill query, the purchase lookup and, if requested, the
     * commodity query have all answered.
     */
    fun buildActionItems(
        gid: Long,
        showMoreService: Boolean,
        includeServiceItems: Boolean
    ) {
        viewModelScope.launch {
            val mineItems = mutableListOf<ActionItem>()
            mineItems.add(
                ActionItem.Single(
                    textRes = R.string.usercenter_family_setting,
                    iconRes = R.drawable.usercenter_ic_family_setting,
                    tag = "tag_family_setting"
                )
            )
            mineItems.add(
                ActionItem.Single(
                    textRes = R.string.usercenter_security_settings,
                    iconRes = R.drawable.usercenter_ic_security_settings,
                    tag = "tag_settings"
                )
            )
            // The bundled boolean resource is passed to FeatureSwitch along with the key; only a
            // true result adds the entry.
            val isSupportCameraSetting = FeatureSwitch.isEnabled(
                "is_support_camera_setting",
                ThingSdk.getApplication().resources.getBoolean(R.bool.is_support_camera_setting)
            )
            if (isSupportCameraSetting) {
                // Inserted at index 1 so it sits between the two entries above: [family, security]
                // becomes [family, camera, security].
                mineItems.add(
                    1,
                    ActionItem.Single(
                        textRes = R.string.usercenter_camera_module_setting,
                        iconRes = R.drawable.usercenter_ic_camera_module_setting,
                        tag = "tag_camera_module_settings"
                    )
                )
            }

            // This call is not wrapped in try; if the skill service never calls back, this
            // coroutine stays suspended until viewModelScope is cancelled and no list is posted.
            val hasVasSkillSubscribed = querySkillSubscribed(gid)
            if (hasVasSkillSubscribed) {
                mineItems.add(
                    ActionItem.Single(
                        textRes = R.string.usercenter_vas_settings,
                        iconRes = R.drawable.usercenter_ic_dealer_code,
                        tag = "tag_vas_settings"
                    )
                )
            }

            try {
                // Only a value of exactly true adds the entry; false or null skip it. A failure is
                // reported, and the rest of the menu is still built.
                val accessServiceMessage = repository.fetchPurchase(gid, "managed_service")
                if (accessServiceMessage == true) {
                    mineItems.add(
                        ActionItem.Single(
                            textRes = R.string.usercenter_service_message,
                            iconRes = R.drawable.usercenter_ic_service_message,
                            tag = "tag_serviceMessageList"
                        )
                    )
                }
            } catch (e: Exception) {
                reportError(e)
            }

            val commonItems = mutableListOf<ActionItem>()
            // The Space always leads the common block, separating it from the settings entries
            // above.
            commonItems.add(ActionItem.Space())
            if (showMoreService) {
                commonItems.add(
                    ActionItem.Single(
                        textRes = R.string.usercenter_more_service,
                        iconRes = R.drawable.usercenter_ic_voice_service,
                        tag = "more_service"
                    )
                )
            }
            val isAboutMenuFaqNeed = FeatureSwitch.isEnabled(
                "is_about_menu_faq_need",
                ServiceLocator.getAppContext().resources.getBoolean(R.bool.is_about_menu_faq_need)
            )
            if (isAboutMenuFaqNeed) {
                commonItems.add(
                    ActionItem.Single(
                        textRes = R.string.usercenter_help,
                        iconRes = R.drawable.usercenter_ic_question,
                        tag = "tag_help"
                    )
                )
            }
            mineItems.addAll(commonItems)
            // Service sections go to index 0, ahead of every settings entry; their own trailing
            // Space then separates them from family settings.
            if (includeServiceItems) {
                val serviceItems = fetchServiceItems()
                mineItems.addAll(0, serviceItems)
            }
            // postValue may be called from any thread; toList gives observers a copy that later
            // changes to mineItems cannot alter.
            _actionItems.postValue(mineItems.toList())
        }
    }

    /**
     * With forcedUpdate the SDK is first asked to refresh user info, and both outcomes publish
     * whatever user the SDK then holds, so a failed refresh still shows the last known user. A
     * null SDK user leaves the previous value in place.
     */
    fun refreshUser(forcedUpdate: Boolean) {
        if (forcedUpdate) {
            ThingHomeSdk.getUserInstance().updateUserInfo(object : IResultCallback {
                override fun onError(code: String?, error: String?) {
                    if (ThingHomeSdk.getUserInstance().user != null) {
                        // value is LiveData's setter, which must run on the main thread, unlike
                        // the postValue used for the menu.
                        _user.value = ThingHomeSdk.getUserInstance().user
                    }
                }

                override fun onSuccess() {
                    if (ThingHomeSdk.getUserInstance().user != null) {
                        _user.value = ThingHomeSdk.getUserInstance().user
                    }
                }
            })
            // Returns here so the cached user is published only from the callback, not also
            // immediately.
            return
        }
        if (ThingHomeSdk.getUserInstance().user != null) {
            _user.value = ThingHomeSdk.getUserInstance().user
        }
    }

    /**
     * Calls back at most once per call, with the cached URL or a freshly fetched one. If the
     * config has no base_cloud_storage_url key, or the fetch fails, the callback is not invoked
     * and the cache stays null, so the next call fetches again.
     */
    fun loadCloudStorageUrl(callback: (String) -> Unit) {
        viewModelScope.launch {
            if (cloudStorageUrl != null) {
                callback(cloudStorageUrl!!)
            } else {
                try {
                    val urls = repository.fetchCommonConfig()
                    cloudStorageUrl = urls["base_cloud_storage_url"]

                    if (cloudStorageUrl != null) {
                        callback(cloudStorageUrl!!)
                    }
                } catch (e: Exception) {
                    reportError(e)
                }
            }
        }
    }

    /**
     * Turns the callback-based skill query into a suspending call that resumes with the service's
     * Boolean. Cancelling the coroutine does not stop the underlying query, because no
     * cancellation handler is registered.
     */
    private suspend fun querySkillSubscribed(gid: Long): Boolean {
        return suspendCancellableCoroutine { continuation ->
            packSkillService.queryPackageSkill(gid) { result ->
                if (continuation.isActive) {
                    // isActive turns false once the continuation is resumed or cancelled, so a
                    // late or repeated callback is dropped instead of resuming twice, which throws
                    // IllegalStateException.
                    continuation.resume(result)
                }
            }
        }
    }

    // Builds the basic and third-party commodity sections; empty when nothing is returned
    private suspend fun fetchServiceItems(): List<ActionItem> {
        // Each commodity becomes a ServiceItemBean that combines its own name, codes and mapped
        // icon with the bean-level serviceType, channelId and dealerId.
        return suspendCancellableCoroutine { continuation ->
            vasPackageService.queryEcommodityList(VasResultCallback.create { bean: EcommodityListBean? ->
                val results = mutableListOf<ActionItem>()
                if (bean == null) {
                    if (continuation.isActive) {
                        continuation.resume(results)
                    }
                    return@create
                }
                val goods = bean.basicEcommodityList
                if (!goods.isNullOrEmpty()) {
                    val itemList = bean.basicEcommodityList.map { item ->
                        ServiceItemBean(
                            iconId = CategoryMapper.mapCategory(item.categoryCode),
                            title = item.ecommodityName,
                            serviceType = bean.serviceType,
                            channelId = bean.channelId,
                            dealerId = bean.dealerId,
                            ecommodityCode = item.ecommodityCode,
                            categoryCode = item.categoryCode
                        )
                    }
                    // All basic commodities share one Exhibition section under the basic-service
                    // title.
                    results.add(
                        ActionItem.Exhibition(R.string.usercenter_basic_service, itemList)
                    )
                }
                if (!bean.thirdEcommodityList.isNullOrEmpty()) {
                    // Third-party commodities form a second section placed after the basic one.
                    bean.thirdEcommodityList.map { item ->
                        ServiceItemBean(
                            iconId = CategoryMapper.mapCategory(item.categoryCode),
                            title = item.ecommodityName,
                            serviceType = bean.serviceType,
                            channelId = bean.channelId,
                            dealerId = bean.dealerId,
                            ecommodityCode = item.ecommodityCode,
                            categoryCode = item.categoryCode
                        )
                    }.let { itemList ->
                        results.add(ActionItem.Exhibition(R.string.usercenter_third_party_service, itemList))
                    }
                }
                // A Space is appended only if at least one section was added. For example, two
                // basic items and no third-party items give [Exhibition(basic, 2 items), Space],
                // while no items at all give an empty list.
                if (!results.isNullOrEmpty()) {
                    results.add(ActionItem.Space())
                }
                if (continuation.isActive) {
                    continuation.resume(results)
                }
            })
        }
    }

}
