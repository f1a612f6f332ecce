package com.calverex.smart.common_card_api

/** What a banner page shows (each card kind has its own bean). */
interface IBannerData
