package com.calverex.smart.scene.model.constant

/**
 * A timer condition's repeat ("loops"): one '0' or '1' a weekday, Sunday first, as the repeat page
 * writes it; the named modes are the patterns the pages show by name.
 */
enum class TimerType(val type: String) {
    MODE_REPEAT_ONCE("0000000"),
    MODE_REPEAT_EVERYDAY("1111111"),
    MODE_REPEAT_WEEKDAY("0111110"),
    MODE_REPEAT_WEEKEND("1000001");

    companion object {
        /** The patterns shown by name; any other pattern is shown as its days. */
        @JvmField
        val types: List<String> = values().map { it.type }
    }
}
