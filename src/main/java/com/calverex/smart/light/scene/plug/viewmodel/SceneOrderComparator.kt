/*
 * Orders items ascending by their order value; its function type matches FunctionComparator's
 * constructor argument.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import unnamed.SceneDeviceItem

/**
 * 根据 order 字段对集合项进行比较的静态工具类。
 */
internal object SceneOrderComparator: (SceneDeviceItem?, SceneDeviceItem?) -> Int {
    override fun invoke(p1: SceneDeviceItem?, p2: SceneDeviceItem?): Int {
        // A null item throws a NullPointerException from the !! checks.
        return p1!!.order.compareTo(p2!!.order)
    }
}
