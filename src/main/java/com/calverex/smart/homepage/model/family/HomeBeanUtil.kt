/*
 * Converts between the simplified SimpleHomeBean and the full HomeBean in both directions by
 * copying the shared home fields; the list versions convert one element at a time and keep the
 * order.
 */
package com.calverex.smart.homepage.model.family

import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * @desc : 家庭信息相关拓展
 */

/**
 * 将简化的HomeBean数据类型 转换为 简化前的HomeBean
 */
internal fun SimpleHomeBean.complex() = HomeBean().apply {
    // Only the fields set here are copied, so every other HomeBean field keeps the value
    // HomeBean() gives it.
    name = this@complex.name
    homeId = this@complex.homeId
    homeStatus = this@complex.homeStatus
    lat = this@complex.lat
    lon = this@complex.lon
    background = this@complex.background
    isAdmin = this@complex.isAdmin
    role = this@complex.role
    managmentStatus = this@complex.isManagerStatus
}

/**
 * 将简化的HomeBean数据类型集合 转换为 简化前的HomeBean集合
 */
internal fun List<SimpleHomeBean>.reverse() = map { it.complex() }

/**
 * 将HomeBean集合 转换为 简化后的SimpleHomeBean集合
 */
internal fun List<HomeBean>.simplify() = map { SimpleHomeBean(it) }
