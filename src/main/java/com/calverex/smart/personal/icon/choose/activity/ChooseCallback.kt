package com.calverex.smart.personal.icon.choose.activity

/** Told the address of the icon the user chose. */
interface ChooseCallback {
    fun onChosen(url: String)
}
