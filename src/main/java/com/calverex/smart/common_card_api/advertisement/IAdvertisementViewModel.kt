package com.calverex.smart.common_card_api.advertisement

/** The advertisement card's data source. */
interface IAdvertisementViewModel
