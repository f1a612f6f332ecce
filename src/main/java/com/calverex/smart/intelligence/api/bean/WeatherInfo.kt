package com.calverex.smart.intelligence.api.bean

/** The weather card's entry of the intelligence list, as IntelligenceObserver hands it to a weather observer. */
class WeatherInfo(val bean: IntelligenceBean)
