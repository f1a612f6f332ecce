package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.personal.core.bean.DiyHomeDataBean

/**
 * The DIY home mode's settings on this phone: whether the app offers the mode (its switch
 * open_diyHome, as the whole-house service reads it) and the user's DIY home data last fetched
 * after login, kept in the preferences.
 */
class AgreementSettings {

    /** Whether the app offers the DIY home mode. */
    fun isEnabled(): Boolean = FeatureSwitch.staticValueBoolean("open_diyHome", false)

    /** Whether the DIY home data is to be asked again: the rights row opened the page where the pro mode is bought. */
    private var refreshWanted = false

    fun setNeedRefresh(refresh: Boolean) {
        refreshWanted = refresh
    }

    companion object {
        private const val KEY_DIY_HOME_DATA = "diy_home_data"

        @JvmField
        val instance = AgreementSettings()

        /** The data last kept, or null. */
        @JvmStatic
        fun getDiyHomeData(): DiyHomeDataBean? = PreferencesUtil.getString(KEY_DIY_HOME_DATA, "")
            .takeIf { it.isNotEmpty() }?.let { JSON.parseObject(it, DiyHomeDataBean::class.java) }

        /** Keeps the fetched data as it came; null clears what was kept. */
        @JvmStatic
        fun saveDiyHomeData(data: DiyHomeDataBean?) {
            PreferencesUtil.set(KEY_DIY_HOME_DATA, if (data == null) "" else JSON.toJSONString(data))
        }

        private const val KEY_UNOPENED = "diy_home_unopened"

        /** Whether the user accepted the DIY home mode's agreement on this phone (nothing here asks it: false). */
        @JvmStatic
        fun isAgreed(): Boolean = PreferencesUtil.getBoolean("diy_home_agreed", false)

        /** A DIY home setting's value in the data, by its code (configCode as the updates send it). */
        private fun config(data: DiyHomeDataBean?, code: String): String? = data?.configs?.get(code)

        private fun isOn(data: DiyHomeDataBean?, code: String) = config(data, code) == "1"

        /** A DIY setting's switch row, by its config code. */
        @JvmStatic
        fun switchItem(data: DiyHomeDataBean?, code: String) = DiySwitchItem(config(data, code) != null, isOn(data, code))

        /** The whole-home mode (config whole_home_mode, which the mode switch updates). */
        @JvmStatic
        fun isWholeHouseMediaEnabled(data: DiyHomeDataBean?) = isOn(data, "whole_home_mode")

        @JvmStatic
        fun isWholeHouseLightingEnabled(data: DiyHomeDataBean?) = isOn(data, "whole_house_lighting")

        @JvmStatic
        fun isSecurityProtectionEnabled(data: DiyHomeDataBean?) = isOn(data, "security_protection")

        @JvmStatic
        fun isDiySceneEnabled(data: DiyHomeDataBean?) = isOn(data, "diy_scene")

        /** The DIY room row is shown once the room feature is configured at all (on or off). */
        @JvmStatic
        fun isDiyRoomVisible(data: DiyHomeDataBean?) = config(data, "diy_room") != null

        @JvmStatic
        fun isDiyRoomSwitchOn(data: DiyHomeDataBean?) = isOn(data, "diy_room")

        /** Whether the DIY home settings update themselves: on unless the data turns it off. */
        @JvmStatic
        fun getAutoUpdate(data: DiyHomeDataBean?) = config(data, "auto_update") != "0"

        @JvmStatic
        fun getHomeName(data: DiyHomeDataBean?) = config(data, "home_name") ?: ""

        @JvmStatic
        fun getNickname(data: DiyHomeDataBean?) = config(data, "nickname") ?: ""

        /** The DIY rooms' area unit ("0" or "1"), or "" while unset. */
        @JvmStatic
        fun getAreaUnit(data: DiyHomeDataBean?) = config(data, "area_unit") ?: ""

        /** Whether the user has yet to set the DIY home up (true until an area unit is known). */
        @JvmStatic
        fun needCreate(): Boolean = PreferencesUtil.getBoolean(KEY_UNOPENED, true)

        @JvmStatic
        fun setUnopened(unopened: Boolean) {
            PreferencesUtil.set(KEY_UNOPENED, unopened)
        }
    }
}
