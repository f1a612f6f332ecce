package com.calverex.smart.common_card_api.energy.bean

/** The energy card's state: hidden, loaded without data yet, with its data, or only its "new" tag changed. */
enum class EnergyState {
    NONE,
    INIT_STATUS,
    SET_DATA,
    CHANGE_NEW_TAG,
}
