/*
 * Maps each connection mode to its integer type code, and getFromType scans back from a code to
 * its mode.
 */
package unnamed

enum class ConnectionMode(var type: Int) {
    EZ(1),
    AP(2),
    ZIGSUB(3),
    QC(4),
    NB(5),
    GPRS(6),
    BT(7),
    WN(8),
    SUB433(9),
    QRCODE(10),
    QC_NO_WIFI(11),
    WA(12),
    BT_QRCODE(13),
    ROUTER_BOARDBAND(14),
    AP_H5(17), //ap 模式，改用 H5 配网
    BT_H5(18), //对接蓝牙类产品，用H5 配网
    THING_4G_GW(21),
    BLE(100), //低功耗蓝牙
    BLE_WIFI(101),
    MESH_GW(102),//低功耗 mesh 网关
    REPLACE_PID_MULTI_MODE(104),
    MATTER(103);

    companion object {
        @JvmStatic
        fun getFromType(type: Int): ConnectionMode? {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return null
        }
    }
}
