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
    }
}
