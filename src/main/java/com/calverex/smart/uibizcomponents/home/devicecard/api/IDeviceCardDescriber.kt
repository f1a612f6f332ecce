package com.calverex.smart.uibizcomponents.home.devicecard.api

import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import com.calverex.smart.widget.ThingImageView
import com.calverex.smart.widget.ThingTextView

/**
 * What a home grid device card offers for styling: its settings and its parts (a status, b room
 * name, c and d the dividers, e switch, f name, h close, j group icon, l hidden mark, m offline,
 * n open, o switch image, q device image, r function arrow).
 */
interface IDeviceCardDescriber {
    fun getFeatureBean(): HomeDeviceGridCardFeatureBean
    fun a(): ThingTextView?
    fun b(): ThingTextView?
    fun c(): ThingTextView?
    fun d(): ThingTextView?
    fun e(): ThingTextView?
    fun f(): ThingTextView?
    fun h(): ThingTextView?
    fun j(): ThingTextView?
    fun l(): ThingImageView?
    fun m(): ThingTextView?
    fun n(): ThingTextView?
    fun o(): ThingImageView?
    fun q(): ThingImageView?
    fun r(): ThingTextView?
}
