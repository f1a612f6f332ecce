package com.calverex.smart.common_card_api.pidbanner

/** The product (pid) banner card's data source. */
interface IPidBannerViewModel
