package unnamed

import com.calverex.smart.statapi.StatService

/** Reports the pairing flow's events to the stat service. */
class ActivatorManager private constructor() {

    /** The hotspot scan's outcome: 1 a device hotspot was seen, 0 none, 2 no scan result yet. */
    fun trackHotspotScanResult(result: Int) {
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService?
        stat?.event("activator_hotspot_scan", mapOf("result" to result))
    }

    private val pageCallbacks = LinkedHashSet<Any>()
    private val savedDevices = LinkedHashMap<String, String>()

    /** Keeps a page's callback while the page takes part in the pairing flow. */
    fun addCallback(callback: Any) {
        synchronized(pageCallbacks) { pageCallbacks.add(callback) }
    }

    fun removeCallback(callback: Any?) {
        synchronized(pageCallbacks) { pageCallbacks.remove(callback) }
    }

    /** Records a device a scan found (its unique id by product id), for the later pairing steps. */
    fun saveDevice(pid: String?, uniqueId: String?) {
        if (pid == null || uniqueId == null) return
        synchronized(savedDevices) { savedDevices[uniqueId] = pid }
    }

    /** Where the running pairing flow started ("panel": a gateway's page), sent with the flow's events. */
    private var source: String? = null

    fun setSource(source: String?) {
        this.source = source
    }

    fun setConfigSource(source: String?) = setSource(source)

    private fun stat(eventId: String, values: Map<String, Any?>) {
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService?
        stat?.event(eventId, if (source == null) values else values + ("source" to source))
    }

    // The add-device home's events: how the user entered pairing, what the auto scan showed.
    fun reportEntry(entry: String) = stat("activator_home_entry", mapOf("entry" to entry))

    fun reportHasDevices(hasDevices: Boolean) = stat("activator_home_expand", mapOf("has_devices" to hasDevices))

    fun reportDeviceCount(hasDevices: Boolean) = stat("activator_home_device_count", mapOf("has_devices" to hasDevices))

    fun onFirstDeviceFound() = stat("activator_scan_first_device", emptyMap())

    fun setSelectedCount(count: Int) = stat("activator_scan_selected", mapOf("count" to count))

    fun setScanDeviceCount(count: Int) = stat("activator_scan_devices", mapOf("count" to count))

    fun trackEntry(entry: String) = reportEntry(entry)

    fun setMenuToggle(on: Boolean) = stat("activator_scan_menu_toggle", mapOf("on" to on))

    fun trackMenuState(wifiToggleOn: Boolean, bleToggleOn: Boolean) =
        stat("activator_scan_menu", mapOf("wifi" to wifiToggleOn, "ble" to bleToggleOn))

    fun trackPageShow() = stat("activator_scan_page_show", emptyMap())

    // The failure pages' events: the page shown, closed at a stage, retry, help and customer service.
    fun trackFailurePage(linkMode: Int) = stat("activator_failure_page", mapOf("link_mode" to linkMode))

    fun trackClose(stage: String, linkMode: Int) = stat("activator_close", mapOf("stage" to stage, "link_mode" to linkMode))

    fun trackRetry(linkMode: Int) = stat("activator_retry", mapOf("link_mode" to linkMode))

    fun trackNetworkHelp(linkMode: Int) = stat("activator_network_help", mapOf("link_mode" to linkMode))

    fun trackCustomService() = stat("activator_custom_service", emptyMap())

    fun trackCustomServiceSource(source: String) = stat("activator_custom_service_source", mapOf("from" to source))

    fun trackEvent(eventId: String) = stat(eventId, emptyMap())

    /** The link mode a pairing page goes on in (the camera QR page's: with or without Wi-Fi). */
    fun setConfigType(linkMode: Int) = stat("activator_config_type", mapOf("link_mode" to linkMode))

    /** The link mode the guide shows first (-3: EZ and AP offered as one way). */
    fun setLinkMode(linkMode: Int) = stat("activator_guide_link_mode", mapOf("link_mode" to linkMode))

    // The reset guide's events: closed in a category, another way picked from its list, the
    // switch-way dialog shown and its EZ or AP choice.
    fun trackCategory(categoryId: String?, linkMode: Int) =
        stat("activator_guide_category", mapOf("category_id" to categoryId, "link_mode" to linkMode))

    fun trackDeviceChange(linkMode: Int) = stat("activator_guide_change", mapOf("link_mode" to linkMode))

    fun trackSwitchWay() = stat("activator_guide_switch_way", emptyMap())

    fun trackEzSelect() = stat("activator_guide_ez_select", emptyMap())

    fun trackApSelect() = stat("activator_guide_ap_select", emptyMap())

    // The Wi-Fi input page's events: confirm (location tip hidden, a kept password filled in, the
    // link mode, the page's style) and its open-Wi-Fi dialog.
    fun trackConfirmClick(tipHidden: Boolean, passwordFilled: Boolean, linkMode: Int, style: String) =
        stat("activator_wifi_confirm", mapOf("tip_hidden" to tipHidden, "password_filled" to passwordFilled, "link_mode" to linkMode, "style" to style))

    fun trackWifiInputPageShow(linkMode: Int) = stat("activator_wifi_page_show", mapOf("link_mode" to linkMode))

    /** The user goes to change the phone's Wi-Fi ("manual": the page's link, "5gwifi": the 5 GHz warning). */
    fun trackChangeWifi(from: String) = stat("activator_wifi_change", mapOf("from" to from))

    fun trackPageClose(page: String, linkMode: Int) = stat("activator_page_close", mapOf("page" to page, "link_mode" to linkMode))

    fun trackPermissionClick() = stat("activator_wifi_permission_click", emptyMap())

    fun trackPermissionDialogShow(linkMode: Int) = stat("activator_wifi_permission_dialog", mapOf("link_mode" to linkMode))

    fun trackLocationPermissionRequest(linkMode: Int) = stat("activator_location_request", mapOf("link_mode" to linkMode))

    fun trackLocationPermissionConfirm(linkMode: Int) = stat("activator_location_confirm", mapOf("link_mode" to linkMode))

    fun trackLocationPermissionIgnore(linkMode: Int) = stat("activator_location_ignore", mapOf("link_mode" to linkMode))

    // The 5 GHz Wi-Fi warning: shown, its change-Wi-Fi button, going on with the 5 GHz network.
    fun track5gDialogShow(linkMode: Int) = stat("activator_5g_dialog_show", mapOf("link_mode" to linkMode))

    fun track5gDialogConfirm() = stat("activator_5g_dialog_confirm", emptyMap())

    fun track5gDialogContinueClick() = stat("activator_5g_dialog_continue", emptyMap())

    fun trackContinueWith5g(linkMode: Int) = stat("activator_5g_continue", mapOf("link_mode" to linkMode))

    /** A pairing run begins (the manual Wi-Fi input's connect): its network state, retry, link mode and source. */
    fun startActivator(networkState: String, isRetry: Boolean, linkMode: Int, from: String) =
        stat("activator_start", mapOf("network" to networkState, "retry" to isRetry, "link_mode" to linkMode, "from" to from))

    /** Clears the flow's entry source before a new run. */
    fun reset() {
        source = null
    }

    fun trackWifiDialogShow() = stat("activator_wifi_dialog_show", emptyMap())

    fun trackWifiDialogCancel() = stat("activator_wifi_dialog_cancel", emptyMap())

    fun trackWifiDialogConfirm() = stat("activator_wifi_dialog_confirm", emptyMap())

    fun onWifiListShown() = stat("activator_wifi_list_show", emptyMap())

    fun onRescan() = stat("activator_wifi_list_rescan", emptyMap())

    fun trackBack() = stat("activator_wifi_list_back", emptyMap())

    /** The band and signal level of the network picked from the Wi-Fi list, sent on trackFreqSelected. */
    private var freqInfo: Map<String, Any?> = emptyMap()

    fun setFreqInfo(band: Int, level: Int) {
        freqInfo = mapOf("band" to band, "level" to level)
    }

    fun trackFreqSelected() = stat("activator_wifi_list_selected", freqInfo)

    /** The running flow's tracking id and how the user entered pairing, sent with a search's log. */
    fun getUtmRtid(): String? = source

    fun getActivatorEntryType(): String? = source

    companion object {
        private val INSTANCE = ActivatorManager()

        @JvmStatic
        fun getInstance(): ActivatorManager = INSTANCE

        /** The same manager, as the add-device home reports through it. */
        @JvmStatic
        fun getTracker(): ActivatorManager = INSTANCE
    }
}
