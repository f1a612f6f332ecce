package com.calverex.smart.uibizcomponents.home.weather.bean

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** The weather component's configuration: skinSwitch 1 lets the home theme style the card. */
class HomeWeatherFeatureBean : FeatureBaseBean() {
    var skinSwitch: Int? = null
}
