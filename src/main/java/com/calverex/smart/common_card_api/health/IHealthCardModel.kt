package com.calverex.smart.common_card_api.health

/** The sport and health card's data source. */
interface IHealthCardModel
