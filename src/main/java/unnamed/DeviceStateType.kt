package unnamed

/** A found device's state on the search result list, shown by its row's state view. */
enum class DeviceStateType {
    DEVICE_ADD_STATE,
    DEVICE_LOADING_STATE,
    DEVICE_PROCESS_STATE,
    DEVICE_PROCESSING_STATE,
    DEVICE_PAUSE_STATE,
    DEVICE_COMPLETE_STATE,
    DEVICE_FAIL_STATE,
    DEVICE_RETRY_STATE,
    DEVICE_WIFI_RETRY_STATE,
    WARNING_STATE,
    SCAN_STATE,
}
