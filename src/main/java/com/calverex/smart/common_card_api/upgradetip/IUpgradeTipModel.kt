package com.calverex.smart.common_card_api.upgradetip

/** The upgrade tip card's data; released with its page. */
interface IUpgradeTipModel {
    fun onDestroy()
}
