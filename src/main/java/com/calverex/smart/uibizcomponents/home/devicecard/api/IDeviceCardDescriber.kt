package com.calverex.smart.uibizcomponents.home.devicecard.api

import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/**
 * What a home grid device card offers for styling: its settings and its parts (status, room
 * name, the two dividers, switch, name, close, group icon, hidden mark, offline, open, switch
 * image, device image, function arrow).
 */
interface IDeviceCardDescriber {
    fun getFeatureBean(): HomeDeviceGridCardFeatureBean
    fun getStatusView(): ThingTextView?
    fun getRoomNameView(): ThingTextView?
    fun getFirstDividerView(): ThingTextView?
    fun getDividerView(): ThingTextView?
    fun getSwitchView(): ThingTextView?
    fun getDeviceNameView(): ThingTextView?
    fun getCloseView(): ThingTextView?
    fun getGroupIconView(): ThingTextView?
    fun getHiddenMarkView(): ThingImageView?
    fun getOfflineView(): ThingTextView?
    fun getOpenView(): ThingTextView?
    fun getSwitchImageView(): ThingImageView?
    fun getDeviceImageView(): ThingImageView?
    fun getFunctionArrowView(): ThingTextView?
}
