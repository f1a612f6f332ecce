package com.calverex.smart.homepage.trigger.api.enums

/** What happened to the home's devices: they were loaded, or their list changed. */
enum class DeviceTriggerEnum {
    LOADED,
    CHANGED
}
