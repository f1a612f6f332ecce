package com.calverex.smart.common_card_api.pidbanner.callback

/** Gets the product (pid) banner card's ads (no view model of the build reports any: the ad stand-in has none). */
interface IPidBannerCallback
