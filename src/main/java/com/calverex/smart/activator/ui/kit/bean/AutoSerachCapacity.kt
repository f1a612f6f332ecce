package com.calverex.smart.activator.ui.kit.bean

/** Which searches the add-device home's auto scan runs (the app's asset activator_auto_serach_capacity.json). */
class AutoSerachCapacity {
    var isSearchTypeBle: Boolean = false
    var isSearchTypeEZ: Boolean = false
    var isSearchTypeWired: Boolean = false
    var isSearchTypeMatter: Boolean = false
    var isSearchTypeZigbee: Boolean = false

    override fun toString(): String =
        "AutoSerachCapacity(ble=$isSearchTypeBle, ez=$isSearchTypeEZ, wired=$isSearchTypeWired, matter=$isSearchTypeMatter, zigbee=$isSearchTypeZigbee)"
}
