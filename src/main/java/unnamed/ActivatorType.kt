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
    LIGHTNING,
    /** A gateway's sub-device, paired through the gateway. */
    SUB,
    /** A wired gateway found on the LAN. */
    WN,
    /** Several Bluetooth+Wi-Fi devices paired at once (the fast batch). */
    BLE_WIFI_BATCH,
    /** Several multi-mode Bluetooth devices paired in parallel. */
    MULT_BLE,
    /** Devices that join through the home's router gateways. */
    GW_ROUTER,
    /** A cellular (GPRS) device, paired with the code scanned from it. */
    GPRS,
    /** A cellular (NB-IoT) device, paired with the code scanned from it. */
    NB
}
