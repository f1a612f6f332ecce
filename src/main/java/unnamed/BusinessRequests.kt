package unnamed

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.core.api.IPersonalCenterCore
import com.calverex.smart.personal.core.api.IPersonalConfigCore
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore
import com.calverex.smart.personal.core.bean.DiyHomeDataBean
import com.calverex.smart.personal.core.bean.DiyHomeVasOrder
import com.calverex.smart.personal.core.bean.LinkBean
import com.calverex.smart.personal.core.bean.PrivacyBean
import com.calverex.smart.standin.StandInBilling

/** The app-wide requests of the personal centre: the privacy addresses and the privacy core. */
class BusinessRequests : Business() {

    /** The privacy policy, service agreement, third-party SDK and children's privacy addresses. */
    fun requestPrivacyConfig(listener: Business.ResultListener<PrivacyBean>) {
        val params = ThingApiParams("thing.m.app.privacy.config.get", "1.0")
        asyncRequest(params, PrivacyBean::class.java, listener)
    }

    /** Whether the whole-house pro mode is paid for (the billing stand-in). */
    fun isProPaid(): Boolean = StandInBilling.isProPaid()

    /** The page where the pro mode is paid for (the billing stand-in's). */
    fun getProPayUrl(): String = StandInBilling.payUrl()

    /** Whether the settings offer the LINE notification entry: only when the app has a LINE client. */
    fun isOptionalEntryEnabled(): Boolean = !getClientId().isNullOrEmpty()

    /** Whether the safe mode (a check of the account before its bound e-mail or phone changes) is on: this build configures none. */
    fun isSafeModeEnabled(): Boolean = false

    /**
     * How the user changes the avatar, by the app's switch portrait_edit_mode (the personal config
     * core's rule): "0" a photo from the album, "1" a default icon, anything else not at all.
     */
    fun getAvatarEditMode(): PortraitEditMode = when (FeatureSwitch.getString("portrait_edit_mode", "")) {
        "0" -> PortraitEditMode.TAKE_PHOTO
        "1" -> PortraitEditMode.DEFAULT_ICON
        else -> PortraitEditMode.DISABLE
    }

    /** Whether the app offers the gesture password: its switch is_gesture_support (the personal config core's rule). */
    fun isGestureSupported(): Boolean = FeatureSwitch.getBoolean("is_gesture_support", false)

    /** Whether the about page offers the open source statement: the app's switch need_open_source (off unless set). */
    fun isSourceSupported(): Boolean = FeatureSwitch.isEnabled("need_open_source", false)

    /** Whether the home looks for devices near the phone: the app's switch is_open_home_device_discover (the home scan block's rule). */
    fun isDeviceScanEnabled(): Boolean = FeatureSwitch.isEnabled(
        "is_open_home_device_discover",
        ServiceLocator.getApplication().resources.getBoolean(com.example.smarthome.R.bool.is_open_home_device_discover)
    )

    /** The app's LINE notify client id (none is configured here). */
    fun getClientId(): String? = null

    /** Where LINE sends the user back after authorising (none is configured here). */
    fun getRedirectUrl(): String? = null

    /** The user's DIY home data (thing.m.diyhome.data.get: a name of ours, no first-commit line gives one). */
    fun requestDiyHomeData(listener: Business.ResultListener<DiyHomeDataBean>) {
        asyncRequest(ThingApiParams("thing.m.diyhome.data.get", "1.0"), DiyHomeDataBean::class.java, listener)
    }

    /**
     * The check of the user's DIY home value-added service order (thing.m.diyhome.vas.order.check: a name of
     * ours, after the caller's checkVasOrder; no first-commit line gives one).
     */
    fun checkVasOrder(listener: Business.ResultListener<DiyHomeVasOrder>) {
        asyncRequest(ThingApiParams("thing.m.diyhome.vas.order.check", "1.0"), DiyHomeVasOrder::class.java, listener)
    }

    /**
     * Updates DIY home settings, each a map of configCode and configValue (thing.m.diyhome.config.update: a
     * name of ours, after the caller's updateConfig); answers whether the cloud took them.
     */
    fun updateConfig(configs: List<Map<String, String>>, listener: Business.ResultListener<Boolean?>) {
        val params = ThingApiParams("thing.m.diyhome.config.update", "1.0")
        params.putPostData("configs", configs)
        asyncRequestBoolean(params, listener)
    }

    /** Whether the personal centre's requests carry extra features: none are configured in this build. */
    fun hasFeature(): Boolean = getParams().isNotEmpty()

    /** The extra parameters the personal centre's requests carry: none are configured in this build. */
    fun getParams(): Map<String, String> = emptyMap()

    /** Whether the settings list the DIY home mode row: while the app offers the mode. */
    fun isDiyHomeModeEnabled(): Boolean = AgreementSettings.instance.isEnabled()

    /** The DIY home mode row's description: the whole-home mode on or off, by the DIY home data last kept. */
    fun modeDescription(): String = ServiceLocator.getApplication().getString(
        if (AgreementSettings.getDiyHomeData()?.configs?.get("whole_home_mode") == "1") com.example.smarthome.R.string.personal_diy_home_mode_on
        else com.example.smarthome.R.string.personal_diy_home_mode_off
    )

    /** Keeps the add-home entrance switch in the DIY home data kept on this phone, once the cloud took the change. */
    fun setAddHomeEnabled(enabled: Boolean) = saveDiyConfig("device_home_page", enabled)

    /** Keeps the rooms' light shortcut switch on this phone, once the cloud took the change. */
    fun setLightShortcutEnabled(enabled: Boolean) = saveDiyConfig("room_light_shortcut", enabled)

    /** The user opened the DIY home mode entry (kept, so the entry is no longer new). */
    fun markEntryClicked() {
        PreferencesUtil.set("diy_home_mode_entry_clicked", true)
    }

    /** Whether the app offers binding the account to WeChat, or to LINE (the configuration's switches). */
    fun getWechatBindState(): BindState = config.getWechatBindState()

    fun getLineBindState(): BindState = config.getLineBindState()

    companion object {
        /** The DIY home mode's settings on this phone. */
        val settings: AgreementSettings get() = AgreementSettings.instance

        /** The instance, as Kotlin callers ask for it (its JVM name differs from instance's getter). */
        @JvmName("requests")
        fun getInstance(): BusinessRequests = instance

        @JvmStatic
        val instance: BusinessRequests by lazy { BusinessRequests() }

        /** The requests, as the personal service asks them for its request settings (the one instance). */
        @JvmField
        val manager: BusinessRequests = instance

        /** Whether the about page offers "about us": the app's switch is_show_about_us (off unless set). */
        @JvmStatic
        fun isAboutEnabled(): Boolean = FeatureSwitch.isEnabled("is_show_about_us", false)

        /** The "about us" page's address: none is configured in this build, so the row stays hidden. */
        @JvmStatic
        fun getAboutUrl(): String? = null

        /** The customer service hotline: the app's switch customer_service_hotline (none unless set). */
        @JvmStatic
        fun getHotline(): String? = FeatureSwitch.getString("customer_service_hotline", "")

        /** Keeps the whole-home room tab switch on this phone, once the cloud took the change. */
        @JvmStatic
        fun saveRoomTab(enabled: Boolean) = saveDiyConfig("whole_home_room_tab", enabled)

        /** Keeps one DIY setting ("1" or "0") in the DIY home data kept on this phone. */
        @JvmStatic
        fun saveDiyConfig(code: String, on: Boolean) {
            val data = AgreementSettings.getDiyHomeData() ?: DiyHomeDataBean()
            data.configs = HashMap(data.configs ?: emptyMap()).apply { put(code, if (on) "1" else "0") }
            AgreementSettings.saveDiyHomeData(data)
        }

        /** Keeps the whole-home mode in the DIY home data kept on this phone, once the cloud took the change. */
        @JvmStatic
        fun saveWholeHomeMode(open: Boolean) {
            val data = AgreementSettings.getDiyHomeData() ?: DiyHomeDataBean()
            data.configs = HashMap(data.configs ?: emptyMap()).apply { put("whole_home_mode", if (open) "1" else "0") }
            AgreementSettings.saveDiyHomeData(data)
        }

        @JvmStatic
        fun getPersonalCenterCore(): IPersonalCenterCore = PersonalCenterCore()

        /**
         * A personal centre entry's link: this app configures no centre links, so each entry is
         * shown and opens its default link (a route name, e.g. "setting").
         */
        @JvmStatic
        fun getLinkBean(key: FeatureKey, defaultLink: String): LinkBean = LinkBean(true, defaultLink)

        @JvmStatic
        fun createLinkBean(key: FeatureKey, defaultLink: String): LinkBean = getLinkBean(key, defaultLink)

        @JvmStatic
        fun getFeature(key: FeatureKey, defaultText: String): LinkBean = getLinkBean(key, defaultText)

        /** Whether the app has the help centre: a page answers its route helpCenter. */
        @JvmStatic
        val capability: Capability = object : Capability {
            override val isSupported: Boolean
                get() = ServiceManager.registry("route").any { it[1] == "helpCenter" }
        }

        /** The personal centre's configuration: the app's switches with their defaults. */
        @JvmStatic
        val config: IPersonalConfigCore by lazy { PersonalConfigCoreImpl() }

        @JvmStatic
        fun wechatBindState(): BindState = config.getWechatBindState()

        @JvmStatic
        fun lineBindState(): BindState = config.getLineBindState()

        @JvmStatic
        fun getPersonalPrivacyCore(): IPersonalPrivacyCore = PersonalPrivacyCore()

        /** A new account core; its owner destroys it. */
        @JvmStatic
        fun createPersonalAccountCore(): IPersonalAccountCore = PersonalAccountCore()

        @JvmStatic
        fun getAccountCore(): IPersonalAccountCore = createPersonalAccountCore()

        @JvmStatic
        fun getPersonalAccountCore(): IPersonalAccountCore = createPersonalAccountCore()
    }
}

/** Whether the app supports a feature. */
interface Capability {
    val isSupported: Boolean
}
