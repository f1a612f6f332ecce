package unnamed

/**
 * The device list's loading state: normal, or in the first (cache) or second (cloud) phase of
 * a fast start, each before (updating) and after its data is shown.
 */
enum class DeviceState {
    STATE_NORMAL,
    STATE_ACC_1,
    STATE_ACC_1_UPDATING,
    STATE_ACC_2,
    STATE_ACC_2_UPDATING
}
