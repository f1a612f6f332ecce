/*
 * Holds the weather card's values and compares two of them, either as a whole or field by field
 * under each field's name.
 */
package com.calverex.smart.home.adv.bean

import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff
import com.calverex.smart.home.adv.changedKeys

/** The weather card's data: icon, background, temperature with its unit and two air readings. */
data class HomeAdvWeatherBean(
    var icon: String? = null,
    var background: String? = null,
    var unit: String? = null,
    var temp: String? = null,
    var air1: String? = null,
    var air2: String? = null
) : HomeCardDataDiff {
    /**
     * Data-class equality compares all six fields, so a null or non-weather other gives false.
     */
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean = this == other

    override fun diff(other: HomeCardDataDiff?): List<String>? {
        // A null or differently typed other yields null rather than a key list.
        val o = other as? HomeAdvWeatherBean ?: return null
        return changedKeys(
            Triple("icon", icon, o.icon), Triple("background", background, o.background), Triple("unit", unit, o.unit),
            Triple("temp", temp, o.temp), Triple("air1", air1, o.air1), Triple("air2", air2, o.air2)
        )
    }
}
