/*
 * Decides from feature switches, stored preferences, the current home role and a paid-pro check
 * whether the whole-house home page, its pro mode, a mixed home page and a room tab are enabled,
 * and builds the matching home fragment. isSupportWholeHouse caches its answer per logged-in uid
 * in three fields; release() or a uid change forces a recompute, and createHomeFragment and
 * isSupportRoomTabPage both go through it. The two repositories are created lazily in the
 * companion and shared by every instance. Room-choice dialogs run inside an admin-restriction
 * check, and their callbacks are adapted to this module's callback types.
 */
package com.calverex.smart.wholehouse

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.user.api.IBaseUser
import com.calverex.smart.common.BusinessHelper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.api.AbsFamilyRoomChooseService
import com.calverex.smart.family.api.RoomCheckCallback
import com.calverex.smart.family.api.RoomSelectCallback
import com.calverex.smart.home.adv.DiyHomeConfig
import com.calverex.smart.home.adv.HomeAdvFragment
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.adminWithRestrictionCheck
import com.calverex.smart.home.adv.logHome
import com.calverex.smart.home.adv.api.bean.DeviceSearchConditionsBean
import com.calverex.smart.home.adv.api.bean.SearchConditionsFlags
import com.calverex.smart.home.adv.api.data.RoomDevicesDataManager
import com.calverex.smart.home.adv.api.interf.DevRoomCheckCallback
import com.calverex.smart.home.adv.api.interf.DevRoomSelectCallback
import com.calverex.smart.home.adv.api.interf.IWHCacheRepository
import com.calverex.smart.home.adv.api.interf.IWHCloudRepository
import com.calverex.smart.home.adv.api.interf.SearchConditionCallback
import com.calverex.smart.home.adv.api.service.AbsSearchConditionUIService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.home.adv.api.service.DeviceListStyle
import com.calverex.smart.home.adv.api.service.DiyWholeHouseMode
import com.calverex.smart.mix.home.MixHomeFragment
import com.calverex.smart.personalcenter.api.PersonalService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.BusinessRequests
import unnamed.DiyHomeGuideDialog
import unnamed.FeatureSwitch
import unnamed.GrayMode
import unnamed.Router
import unnamed.ServiceManager
import unnamed.WholeHouseCacheRepository
import unnamed.WholeHouseCloudRepository

@ThingService
class WholeHouseService : AbsWholeHouseService() {

    /**
     * Cached result of isSupportWholeHouse, null until first computed; it survives logout, and a
     * logged-out call returns it as is.
     */
    private var mIsSupportWholeHouse: Boolean? = null
    /**
     * True once mIsSupportWholeHouse has been computed for mLastUid; release(), a uid change or a
     * logged-out read clear it so the next logged-in call recomputes.
     */
    private var mHasCheckSupportWholeHouse: Boolean = false
    /**
     * Uid seen by the last isSupportWholeHouse call, used to detect an account switch; a null uid
     * is stored as empty.
     */
    private var mLastUid: String = ""

    /**
     * Null when no family service is registered, in which case isSmartHome returns false.
     */
    private val familyService: AbsFamilyService? by lazy {
        serviceOf<AbsFamilyService>()
    }

    private val personalService: PersonalService? by lazy {
        serviceOf<PersonalService>()
    }

    /**
     * Stored value 0 maps to GRID and 1 to LIST; any other value, e.g. 5, logs a warning and
     * yields GRID without rewriting the preference.
     */
    override fun getRoomDeviceStyle(): DeviceListStyle {
        val style = PreferencesUtil.getInt("room_device_style", ROOM_DEVICE_STYLE_GRID)
        return when (style) {
            ROOM_DEVICE_STYLE_GRID -> {
                DeviceListStyle.GRID
            }
            ROOM_DEVICE_STYLE_LIST -> {
                DeviceListStyle.LIST
            }
            else -> {
                L.w(TAG, "getRoomDeviceStyle: unknown style:$style, use default GRID")
                DeviceListStyle.GRID
            }
        }
    }

    /**
     * Inverse of getRoomDeviceStyle; the when covers both enum values, so no else branch is
     * needed.
     */
    override fun setRoomDeviceStyle(deviceListStyle: DeviceListStyle) {
        val style = when (deviceListStyle) {
            DeviceListStyle.GRID -> {
                ROOM_DEVICE_STYLE_GRID
            }
            DeviceListStyle.LIST -> {
                ROOM_DEVICE_STYLE_LIST
            }
        }
        PreferencesUtil.set("room_device_style", style)
        L.i(TAG, "setRoomDeviceStyle: $deviceListStyle, style=$style")
    }

    /**
     * Combines open_diyHome, diyHomeMode and isDiyHomeProMode. Example: open, mode "1", pro switch
     * unset gives pro "1" and CAN_CLOSE_HAS_PRO. With mode "2" and the pro switch unset, pro stays
     * empty, so the paid check picks CAN_CLOSE_HAS_PRO or CAN_CLOSE_NO_PRO_CAN_PAY.
     */
    override fun getDiyWholeHouseMode(): DiyWholeHouseMode {
        val isDiyHomeOpen = isDiyHomeOpen()
        val diyHomeSwitchMode = getDiyHomeMode()
        var proFeature: String = FeatureSwitch.staticValueString("isDiyHomeProMode", "")
        // 总开关否（总开关默认关闭，即不支持全屋=NO_SUPPORT）
        if (isDiyHomeOpen) {

            // 未配置高级版开关时默认开启（diyHomeMode == 2 除外）
            if (proFeature.isEmpty() && isDiyHomeOpen && diyHomeSwitchMode != "2") {
                // Only an absent pro switch is promoted; an explicit "0" is kept and leads to a
                // NO_PRO mode.
                proFeature = "1"
            }

            return when {
                diyHomeSwitchMode == "0" && proFeature == "1" -> {
                    DiyWholeHouseMode.NO_CLOSE_HAS_PRO
                }
                diyHomeSwitchMode == "1" && proFeature == "1" -> {
                    DiyWholeHouseMode.CAN_CLOSE_HAS_PRO
                }
                diyHomeSwitchMode == "0" && proFeature == "0" -> {
                    DiyWholeHouseMode.NO_CLOSE_NO_PRO
                }
                diyHomeSwitchMode == "1" && proFeature == "0" -> {
                    DiyWholeHouseMode.CAN_CLOSE_NO_PRO
                }
                // In mode "2" the pro switch is "1" or anything other than "1", the latter
                // including empty and "0".
                diyHomeSwitchMode == "2" -> {
                    if (proFeature == "1") {
                        DiyWholeHouseMode.NO_CLOSE_NO_PRO
                    } else {
                        if (BusinessRequests.instance.isProPaid()) {
                            DiyWholeHouseMode.CAN_CLOSE_HAS_PRO
                        } else {
                            DiyWholeHouseMode.CAN_CLOSE_NO_PRO_CAN_PAY
                        }
                    }
                }
                else -> {
                    // Reached by any other combination, such as an empty or unknown diyHomeMode,
                    // or a pro value other than "0" or "1" in modes "0" and "1".
                    DiyWholeHouseMode.NO_CLOSE_NO_PRO
                }
            }
        } else {
            return DiyWholeHouseMode.NO_SUPPORT
        }
    }

    /**
     * Returns empty when unset; isSupportWholeHouse treats empty like "0".
     */
    private fun getDiyHomeMode(): String = FeatureSwitch.staticValueString("diyHomeMode", "")

    /**
     * Checked in order: gray room group, smart-home role, the pro switch with the same defaulting
     * as getDiyWholeHouseMode, then paid mode "2". An explicit "1" returns true even when
     * open_diyHome is false, where getDiyWholeHouseMode gives NO_SUPPORT.
     */
    override fun isWholeHouseProMode(): Boolean {
        val isGrayDiyHomeOpenRoomGroup = isGrayDiyHomeOpenRoomGroup()
        if (isGrayDiyHomeOpenRoomGroup) {
            L.i(TAG, "isGrayDiyHomeOpenRoomGroup isWholeHouseProMode:true")
            return true
        }

        if (isSmartHome()) {
            L.i(TAG, "isSmartHome isWholeHouseProMode:true")
            return true
        }

        var proFeature: String = FeatureSwitch.staticValueString("isDiyHomeProMode", "")

        val isDiyHomeOpen = isDiyHomeOpen()
        val diyHomeSwitchMode = getDiyHomeMode()
        if (proFeature.isEmpty() && isDiyHomeOpen && diyHomeSwitchMode != "2") {
            proFeature = "1"
        }

        if (proFeature == "1") {
            return true
        }
        if (diyHomeSwitchMode == "2" && BusinessRequests.instance.isProPaid()) {
            return true
        }
        return false
    }

    private fun isSmartHome(): Boolean {
        // The role is read for the current home id, or 0 when the id is null; only role 1 counts.
        val service = familyService ?: return false
        val role = service.getHomeRole(familyService?.currentHomeId ?: 0L)
        if (role == 1) {
            return true
        }
        return false
    }

    private fun isDiyHomeOpen() = FeatureSwitch.staticValueBoolean("open_diyHome", false)

    override fun isSupportWholeHouseAddCardHome(): Boolean {
        // A home that follows the default diy config never gets add-to-home; otherwise the remote
        // switch decides, defaulting to the app's boolean resource.
        val isDiyConfig = DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig()
        if (isDiyConfig) {
            return false
        }

        val isAddToHome = FeatureSwitch.getBoolean(
            "home_adv_room_card_add_to_home",
            com.calverex.smart.homepage.getAppBoolean(R.bool.home_adv_room_card_add_to_home)
        )
        L.i(TAG, "isSupportWholeHouseAddCardHome: $isAddToHome")
        return isAddToHome
    }

    /**
     * The gray room group always wins. Otherwise a cached value is reused until the user changes
     * or release() runs, and the switches are evaluated again on a miss.
     */
    override fun isSupportWholeHouse(): Boolean {
        val isGrayDiyHomeOpenRoomGroup = isGrayDiyHomeOpenRoomGroup()
        if (isGrayDiyHomeOpenRoomGroup) {
            L.i(TAG, "isGrayDiyHomeOpenRoomGroup isSupportWholeHouse = true.")
            return true
        }

        val user: IBaseUser? = PluginManager.service(IBaseUser::class.java)

        // A logged-out call with a cached value returns it and clears the checked flag. If nothing
        // is cached yet, it falls through and computes.
        if (user?.isLogin != true && mIsSupportWholeHouse != null) {
            mHasCheckSupportWholeHouse = false
            return mIsSupportWholeHouse!!
        }

        // An account switch invalidates the cache even though mIsSupportWholeHouse still holds the
        // old user's value.
        if (user != null && mLastUid != user.uid) {
            mLastUid = user.uid.orEmpty()
            mHasCheckSupportWholeHouse = false
        }
        L.i(TAG, "mLastUid=$mLastUid")

        val isSupport = mIsSupportWholeHouse
        if (mHasCheckSupportWholeHouse && isSupport != null) {
            L.i(TAG, "isSupportWholeHouse: not null:switchoff=$isSupport")
            return isSupport
        }

        val isDiyHomeOpen = isDiyHomeOpen()

        val diyHomeSwitchMode = getDiyHomeMode()
        L.i(TAG, "isSupportWholeHouse:ng: $isDiyHomeOpen")

        when {
            // Without the master-switch mode, support simply equals open_diyHome.
            diyHomeSwitchMode.isEmpty() || diyHomeSwitchMode == "0" -> {
                // 无总开关
                mIsSupportWholeHouse = isDiyHomeOpen
                L.i(TAG, "isSupportWholeHouse: diyHomeMode=0, mIsSupportWholeHouse=$mIsSupportWholeHouse")
            }
            else -> {
                // Force close applies only when both preferences are true.
                val isForceClose = if (PreferencesUtil.getBoolean("home_diy_home_force_close", false)) {
                    PreferencesUtil.getBoolean("home_diy_home_force_close_new", false)
                } else {
                    false
                }
                // Example: open_diyHome true and both force-close preferences true gives false; if
                // the first preference is false, it gives true.
                mIsSupportWholeHouse = isDiyHomeOpen && !isForceClose
                L.i(TAG, "isSupportWholeHouse: switchoff=$isForceClose, mIsSupportWholeHouse=$mIsSupportWholeHouse")
            }
        }
        // The double-bang below cannot fail because both branches above assign a value.
        mHasCheckSupportWholeHouse = true
        return mIsSupportWholeHouse!!
    }

    override fun isCurrentHomeFollowDefaultDiyHome(): Boolean {
        return DiyHomeConfig.isCurrentHomeFollowDefaultDiyConfig()
    }

    override fun isGrayDiyHomeOpenRoomGroup(): Boolean {
        // NO_GRAY's type is the default, so an unset switch yields false.
        val graySwitch = GrayMode.NO_GRAY
        val diyHomeOpenRoomGroupGrayType = FeatureSwitch.getString("diyHome_open_room_group_graytype", graySwitch.type)
        L.i(TAG, "isSupportMixHome diyHomeOpenRoomGroupGrayType: $diyHomeOpenRoomGroupGrayType")
        val isGray = when (diyHomeOpenRoomGroupGrayType) {
            graySwitch.type -> {
                false
            }
            GrayMode.GOAL_GRAY.type -> {
                // A null service or null answer becomes false.
                val isHomeDeviceManageGray = personalService?.isHomeDeviceManageGray()?.takeIf { it } ?: false
                L.i(TAG, "isHomeDeviceManageGray: $isHomeDeviceManageGray")
                isHomeDeviceManageGray
            }
            GrayMode.ALL_GRAY.type -> {
                true
            }
            else -> {
                false
            }
        }
        L.i(TAG, "isGrayDiyHomeOpenRoomGroup: $isGray")
        return isGray
    }

    override fun isDiyHomeOpenRoom(): Boolean {
        val diyHomeOpenRoomGroup = FeatureSwitch.getBoolean("diyHome_open_room_group", false)
        L.i(TAG, "isDiyHomeOpenRoomGroup: $diyHomeOpenRoomGroup")
        return diyHomeOpenRoomGroup
    }

    override fun isFollowDiyHomeDefault(gid: Long): Boolean {
        return DiyHomeConfig.isFollowDefaultDiyHomeConfig(gid)
    }

    override fun goToPayProMode(activity: Context) {
        // 跳转致付费页面
        val proUrl = BusinessRequests.instance.getProPayUrl()
        logHome("goToPayProMode:$proUrl")
        // Opens the pay URL obtained from BusinessRequests through the router.
        Router.open(activity, proUrl)
    }

    override fun hasPaidToC(): Boolean {
        val diyHomeSwitchMode = getDiyHomeMode()
        // Only mode "2" has a paid consumer tier; every other mode returns false regardless of
        // payment.
        return diyHomeSwitchMode == "2" && BusinessRequests.instance.isProPaid()
    }

    override fun release() {
        // Leaves mIsSupportWholeHouse and mLastUid as they are, so logged-out callers still see
        // the last value.
        mHasCheckSupportWholeHouse = false
    }

    override fun createHomeFragment(): Fragment? {
        // Returns null when whole-house is unsupported. RoomDevicesDataManager.homeExists() runs
        // before the fragment is chosen, and the mixed home page takes precedence over
        // HomeAdvFragment.
        return if (isSupportWholeHouse()) {
            RoomDevicesDataManager.homeExists()
            if (isSupportMixHome()) {
                return MixHomeFragment.create()
            }
            HomeAdvFragment()
        } else {
            null
        }
    }

    /**
     * Both getters return the companion's single lazily built instances.
     */
    override fun getCacheRepo(): IWHCacheRepository = RepoAccessor.cacheRepo

    override fun getCloudRepo(): IWHCloudRepository = RepoAccessor.cloudRepo

    override fun showDiyHomeGuideDialog(activity: Context) {
        DiyHomeGuideDialog.Builder(activity).create().apply { show() }
    }

    override fun showSearchConditionDialog(
        activity: FragmentActivity,
        homeId: Long,
        @SearchConditionsFlags searchConfig: Int,
        selectConditionsBean: DeviceSearchConditionsBean?,
        callback: SearchConditionCallback
    ) {
        val searchConditionService = serviceOf<AbsSearchConditionUIService>()
        // Does nothing when no search-condition UI service is registered.
        searchConditionService?.showSearchConditionDialog(activity, homeId, searchConfig, selectConditionsBean, callback)
    }

    override fun showChooseRoomDialog(
        activity: FragmentActivity,
        defaultRoomIds: List<Long>?,
        callback: DevRoomCheckCallback
    ) {
        // The dialog is shown only from inside the admin-restriction block. The cast throws if the
        // service manager returns null or another type.
        adminWithRestrictionCheck(activity) {
            val service = ServiceManager.getInstance().getService(
                AbsFamilyRoomChooseService::class.java.name) as AbsFamilyRoomChooseService
            service.showRoomCheckDialog(activity, defaultRoomIds, RoomCheckAdapter(callback))
        }
    }

    override fun showChooseRoomDialog(
        activity: FragmentActivity,
        mustChoose: Boolean?,
        defaultRoomId: Long?,
        callback: DevRoomSelectCallback
    ) {
        // Single-room variant; mustChoose and defaultRoomId are forwarded unchanged, nulls
        // included.
        adminWithRestrictionCheck(activity) {
            val service = ServiceManager.getInstance().getService(
                AbsFamilyRoomChooseService::class.java.name) as AbsFamilyRoomChooseService
            service.showRoomSelectDialog(activity, mustChoose, defaultRoomId, RoomSelectAdapter(callback))
        }
    }

    /**
     * The lazy initializers are synchronized by default, so concurrent first access still creates
     * one repository each.
     */
    companion object RepoAccessor {
        private const val TAG = "WholeHouseService"
        private const val ROOM_DEVICE_STYLE_GRID = 0
        private const val ROOM_DEVICE_STYLE_LIST = 1

        private val cacheRepo: WholeHouseCacheRepository by lazy {
            WholeHouseCacheRepository()
        }
        private val cloudRepo: WholeHouseCloudRepository by lazy {
            WholeHouseCloudRepository()
        }
    }


    override fun isSupportMixHome(): Boolean {
        // True when either the gray rollout or the remote diyHome_open_room_group switch is on.
        return isGrayDiyHomeOpenRoomGroup() || isDiyHomeOpenRoom()
    }

    /**
     * 是否支持房间功能，是否包含房间tab返回的 boolean 值，由私有化配置决定
     *
     * 1. 需是 ToC 或 ToB智慧模式; 2. 是否配置包含房间tab 3. 是否启用全屋功能
     */
    override fun isSupportRoomTabPage(): Boolean {
        // The mixed home page shows rooms itself, so the gray room group hides the tab before any
        // other check.
        if (isGrayDiyHomeOpenRoomGroup()) {
            L.i(TAG, "isSupportRoomTabPage isSupportMixHome. don't show room tab")
            return false
        }

        if (!BusinessHelper.isSupportRoom()) {
            return false
        }
        if (!isSupportWholeHouse()) {
            // 需要全屋功能开启
            L.i(TAG, "isSupportRoomTabPage not supportWholeHouse")
            return false
        }
        // Requires pro mode, or a non-pro setup with is_default_nopro_has_roomtab on. The local
        // diyHome_room_page preference, default true, then has the last word; this second
        // isSupportWholeHouse call hits the cache filled just above.
        if (isWholeHouseProMode() || (isSupportWholeHouse() && FeatureSwitch.getBoolean("is_default_nopro_has_roomtab", false))) {
            return PreferencesUtil.getBoolean("diyHome_room_page", true)
        }

        return false
    }

    override fun isSupportRoomLightShortcut(): Boolean {
        // Local preference only, enabled unless stored as false.
        return PreferencesUtil.getBoolean("diyHome_room_light_shortcut", true)
    }

    override fun isSupportAddDeviceToHome(): Boolean {
        // Local preference only, enabled unless stored as false.
        return PreferencesUtil.getBoolean("diyHome_add_device_to_home", true)
    }

    /**
     * Passes the selected room id list to the whole-house callback unchanged.
     */
    class RoomCheckAdapter(private val callback: DevRoomCheckCallback) : RoomCheckCallback {
        override fun onCompleteSelected(selectedRoom: MutableList<Long>) {
            callback.onCompleteSelected(selectedRoom)
        }
    }

    /**
     * Passes the chosen room id, possibly null, to the whole-house callback unchanged.
     */
    class RoomSelectAdapter(private val callback: DevRoomSelectCallback) : RoomSelectCallback {
        override fun onCompleteSelected(roomId: Long?) {
            callback.onCompleteSelected(roomId)
        }
    }
}
