/*
 * Orders items ascending by order, with the same function shape FunctionComparator accepts.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import unnamed.SceneDeviceItem

/**
 * 用于比较两个值的 order 属性的静态工具类。
 */
internal object StepOrderComparator : (SceneDeviceItem?, SceneDeviceItem?) -> Int {
    override fun invoke(p1: SceneDeviceItem?, p2: SceneDeviceItem?): Int {
        // Passing a null item throws a NullPointerException here.
        return p1!!.order.compareTo(p2!!.order)
    }
}
