package com.calverex.smart.common_card_api.advertisement.callback

/** Gets the advertisement card's ads (no view model of the build reports any: the ad stand-in has none). */
interface IAdvertisementCallback
