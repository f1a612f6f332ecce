package unnamed

/** The ways a device is paired (the activator kit's modes). */
enum class ActivatorType {
    MESH_GW,
    MESH_SUB,
    SIGMESH_SUB,
    BLE_WIRED,
    BLE_WIFI,
    BLE_WIFI_BLE_FIRST,
    BLE_CAT1,
    MULT_MODE,
    ZIGBEE_SUB,
    EZ,
    AP,
    THING_4G_GW,
    MATTER,
    LIGHTNING
}
