package com.calverex.smart.scene.model.constant

/**
 * How the repeat page treats clearing every day (its callers pass the ordinal): NeedTip shows a tip
 * and lets every day be cleared, NoTip keeps at least one day.
 */
enum class EffectiveType {
    NeedTip,
    NoTip
}
