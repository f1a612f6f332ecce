package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.activator.activation.ui.activity.ActivatorActivity
import com.calverex.smart.activator.core.kit.bean.CategoryLevelThirdBean
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.core.kit.bean.ThingDeviceActiveLimitBean
import com.calverex.smart.activator.device.guide.ui.activity.DeviceGuideActivity
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.panelcaller.api.AbsPanelCallerService
import com.calverex.smart.sdk.bean.DeviceBean

/** Opens the add-device flow's next pages. */
object DeviceListNavigator {

    /** The moves a device's own pairing page (its QR code, its guide) starts. */
    @JvmField
    val actionNavigator = ActionNavigator()

    class ActionNavigator internal constructor() {
        /**
         * The pairing run in a link mode: the search run (route activator-search-result) with the home
         * Wi-Fi and the pairing token, when the page has them. The Wi-Fi's security went into the QR
         * code the device scanned; the run does not take it.
         */
        fun startConfigActivator(activity: Activity, linkMode: Int, ssid: String?, password: String?, wifiSecurity: String?, token: String?) {
            Router.open(activity, "activator-search-result", Bundle().apply {
                putInt("config_mode", linkMode)
                ssid?.let { putString("config_ssid", it) }
                password?.let { putString("config_pass", it) }
                token?.let { putString("config_token", it) }
            })
        }

        /** A device a pairing run added: its panel; finish closes the pairing page too. */
        fun openDeviceDetail(activity: Activity, bean: DeviceBean, finish: Boolean) {
            serviceOf(AbsPanelCallerService::class)?.goPanel(activity, bean)
            if (finish) activity.finish()
        }

        /** A device's settings (route panelMore); finish closes the pairing page too. */
        fun openDeviceSetting(activity: Activity, devId: String, finish: Boolean) {
            Router.open(activity, "panelMore", Bundle().apply {
                putString("extra_panel_dev_id", devId)
                putString("extra_panel_name", "")
            })
            if (finish) activity.finish()
        }

        /**
         * Pairs the Bluetooth device whose QR code the phone scanned: the search run finds it by its
         * address (its config_mac); its Bluetooth name names it in the log only.
         */
        fun startScanActivator(activity: Activity, linkMode: Int, address: String?, bleName: String?) {
            Logger.i("scan activator, ble: $bleName")
            startConfig(activity, linkMode, null, address)
        }
    }

    /** The QR code scanner (route scan_qrcode). */
    @JvmStatic
    fun openScanner(activity: Activity) {
        Router.open(Router.build(activity, "scan_qrcode"))
    }

    /** The add-device list at a category. */
    @JvmStatic
    fun openCategory(context: Context, category: CategoryLevelThirdBean) {
        CategoryConfigCache.setCurrentCategory(category)
        Router.open(Router.build(context, "config_device", Bundle().apply {
            putString("categoryId", category.id)
            putString("categoryName", category.name)
        }))
    }

    /**
     * Pairs a category's devices in a link mode: the device guide (DeviceGuideActivity) with the
     * mode, the category, the gateway to pair through (gwId, for sub-devices) and, when known, the Wi-Fi.
     */
    @JvmStatic
    fun startConfig(context: Context, linkMode: Int, category: CategoryLevelThirdBean, gwId: String?, ssid: String?, password: String?) {
        CategoryConfigCache.setCurrentCategory(category)
        context.startActivity(Intent(context, DeviceGuideActivity::class.java).putExtras(Bundle().apply {
            putInt("config_mode", linkMode)
            putString("categoryId", category.id)
            putString("categoryName", category.name)
            gwId?.let { putString("gwId", it) }
            ssid?.let { putString("config_ssid", it) }
            password?.let { putString("config_pass", it) }
        }))
    }

    /**
     * Pairs the one device whose QR code the phone scanned (its uuid, with its mac when known) in a link mode: the
     * search run (route activator-search-result), which reads config_uuid and config_mac.
     */
    @JvmStatic
    fun startConfig(context: Context, linkMode: Int, uuid: String?, mac: String?) {
        Router.open(context, "activator-search-result", Bundle().apply {
            putInt("config_mode", linkMode)
            uuid?.let { putString("config_uuid", it) }
            mac?.let { putString("config_mac", it) }
        })
    }

    /**
     * The guide's pairing run in its link mode (the search run, route activator-search-result) with the
     * Wi-Fi entered and the pairing token; extraInfo, the guide's own, is not the run's.
     */
    @JvmStatic
    fun startDeviceConfig(activity: Activity, linkMode: Int, ssid: String?, password: String?, token: String?, extraInfo: String?) {
        Logger.i("guide config, mode $linkMode, extra: $extraInfo")
        actionNavigator.startConfigActivator(activity, linkMode, ssid, password, null, token)
    }

    /**
     * The guide's pairing of a product paired in several modes (REPLACE_PID_MULTI_MODE): the search run
     * with the Wi-Fi entered and the product (config_pid), no token asked first.
     */
    @JvmStatic
    fun startMultiModeConfig(activity: Activity, linkMode: Int, ssid: String?, password: String?, pid: String?) {
        Router.open(activity, "activator-search-result", Bundle().apply {
            putInt("config_mode", linkMode)
            ssid?.let { putString("config_ssid", it) }
            password?.let { putString("config_pass", it) }
            pid?.let { putString("config_pid", it) }
        })
    }

    /**
     * The add-device page again after a failed pairing: at the category the user had opened (a
     * gateway's), else with the pairing mode.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(context: Context, linkMode: Int, category: CategoryLevelThirdBean? = null) {
        if (category != null) openCategory(context, category) else ActivatorRouter.startConfig(context, linkMode, null, null)
    }

    /**
     * Pairs the devices a scan found: the home Wi-Fi (ssid, password) and token for Wi-Fi devices,
     * gwId for sub-devices, the devices and the limits the cloud gave some of them, the one the user
     * chose first.
     */
    @JvmStatic
    fun open(
        context: Activity, gwId: String?, ssid: String, password: String, token: String,
        devices: List<ThingActivatorScanDeviceBean>, limits: List<ThingDeviceActiveLimitBean>,
        selectedUniqueId: String, bleEnabled: Boolean, scanSupported: Boolean, autoStartFirst: Boolean
    ) {
        Logger.i("open activator, devices: ${devices.size}, selected: $selectedUniqueId, gw: $gwId")
        val run = ActivatorSdk.instance
        run.clear()
        run.gwId = gwId
        run.ssid = ssid
        run.password = password
        run.token = token
        run.devices = devices
        run.limits = limits
        run.selectedUniqueId = selectedUniqueId
        run.autoStartFirst = autoStartFirst
        ActivatorActivity.start(context)
    }

    /**
     * The search results (route activator-search-result) of devices already added, by id: the
     * gateway's sub-device searches hand theirs on; with isSubDevicesSupportRoom the room page comes first.
     */
    @JvmStatic
    fun openDeviceList(context: Activity, devIds: ArrayList<String>, isSubDevicesSupportRoom: Boolean, extras: Bundle?) {
        val bundle = Bundle(extras ?: Bundle())
        bundle.putStringArrayList("device_id_list", devIds)
        bundle.putBoolean("is_sub_devices_support_room", isSubDevicesSupportRoom)
        Router.open(context, "activator-search-result", bundle)
    }

    /** As [openDeviceList], with the cloud's limits on some of them. */
    @JvmStatic
    fun openFoundDevices(context: Activity, devIds: ArrayList<String>, limits: ArrayList<ThingDeviceActiveLimitBean>, extras: Bundle?) {
        val bundle = Bundle(extras ?: Bundle())
        bundle.putSerializable("limit_device_list", limits)
        openDeviceList(context, devIds, false, bundle)
    }
}
