/*
 * Declares what a service-area model offers: switch to an area, refresh, and stop switching.
 */
package com.calverex.smart.personal.change.service.area.model

interface ISwitchServiceAreaModel {
    fun switchServiceArea(area: String)

    fun refreshServiceArea()

    fun stopSwitch()
}
