/*
 * Declares the callbacks a screen implements so a presenter can toggle loading, list regions, show
 * the current region and count, and confirm a server switch.
 */
package com.calverex.smart.personal.change.service.area.view

import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexBean

interface ISwitchServiceAreaView {
    fun showLoading()
    fun hideLoading()
    fun showServiceAreas(areas: List<UserMultiRegionIndexBean>)
    fun showSwitchConfirm(currentServer: String, targetServer: String)
    fun showAreaCount(count: Int)
    fun showCurrentArea(areaName: String)
}
