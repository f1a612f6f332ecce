package unnamed

/**
 * Codes run from 9 to 23 with no entry for 15, so looking up an entry by code can find none.
 */
enum class DeviceConnectType(val type: Int){
    /**
     * 单 藍牙設備
     */
    SINGLE_BLE(9),
    /**
     * 藍牙wifi
     */
    BLE_WIFI(10),
    /**
     * mesh网关
     */
    MESH_GW(11),
    /**
     * mesh子设备
     */
    MESH_SUB(12),
    /**
     * sigmesh子设备
     */
    SIGMESH_SUB(13),
    /**
     * 多蓝牙设备
     */
    MULT_BLE(14),

    /**
     * LIGHTNING雷电设备
     */
    LIGHTNING(16),
    /**
     * zigbee子设备
     */
    ZIGBEE_SUB(17),

    /**
     * 蓝牙+CAT1设备
     */
    BLE_CAT1(18),
    /**
     * ble-wifi设备 ble绑定优先
     */
    BLE_WIFI_BLE_FIRST(19),
    /**
     * 多模设备
     */
    MULT_MODE(20),
    /**
     * beacon设备
     */
    BEACON(21),
    /**
     * 有线配网设备
     */
    BLE_WIRED(22),

    /**
     * 替换pid的多模设备
     */
    REPLACE_PID_MULT_MODE(23)
}
