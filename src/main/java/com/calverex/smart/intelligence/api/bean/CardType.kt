package com.calverex.smart.intelligence.api.bean

/**
 * The intelligence cards the home shows (energy, weather, smart layout, mini widgets ...), each
 * known to the cloud by its card id (the ids here are the names in lower case: no file gives the cloud's).
 */
enum class CardType(val cardId: String) {
    ALL_CARD("all_card"),
    ENERGY_CARD("energy_card"),
    WEATHER_CARD("weather_card"),
    SMART_CARD_LAYOUT("smart_card_layout"),
    RECENTLY_USED_MINI("recently_used_mini"),
    FEATURES_CARD("features_card"),
    MINI_DPC_WIDGET("mini_dpc_widget"),
    SPORT_HEALTH_CARD("sport_health_card"),
    GATEWAY_CARD("gateway_card"),
    SECURITY_CARD("security_card"),
    IPC_CARD("ipc_card")
}
