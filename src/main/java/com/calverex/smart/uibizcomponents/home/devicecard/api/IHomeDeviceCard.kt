package com.calverex.smart.uibizcomponents.home.devicecard.api

import android.view.View

/** A home device card view, whose parts (icon, name, switch, ...) are found by their code. */
interface IHomeDeviceCard {

    /** The card's part of that code ("C" is the icon), or null when the card has none. */
    fun getViewByCode(code: String): View?
}
