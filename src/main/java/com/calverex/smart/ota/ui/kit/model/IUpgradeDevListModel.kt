package com.calverex.smart.ota.ui.kit.model

import com.calverex.smart.ota.ui.kit.bean.BatchOtaListUIBean
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.IUpgradeChecker

/**
 * Device list for batch OTA, addressed by device id. getBatchList returns the status rows for the
 * devices currently held.
 */
interface IUpgradeDevListModel {

    /**
     * 添加设备
     *
     * @param devId 设备id
     */
    fun addDevice(devId: String)

    /**
     * 添加多个设备
     *
     * @param devList 设备id的集合
     */
    fun addDevices(devList: List<String>)

    /**
     * 移除设备
     *
     * @param devId 设备id
     */
    fun removeDevice(devId: String)

    /**
     * 更新设备升级状态
     *
     * @param statusUIBean 状态类
     */
    fun updateDeviceStatus(statusUIBean: DevOtaStatusUIBean)

    /**
     * 刷新设备
     */
    fun refreshDevices()

    /**
     * 获取设备升级状态列表
     *
     * @return List<BatchOtaListUIBean>
     */
    fun getBatchList(): List<BatchOtaListUIBean>

    /**
     * 停止设备升级
     */
    fun stopDeviceUpgrade(devId: String, keepContinue: Boolean)

    /**
     * 刷新设备
     */
    fun refreshDeviceStatus(statusBean: DevOtaStatusUIBean)

    /**
     * May return null, so callers must handle a device id that has no checker.
     */
    fun getChecker(devId: String): IUpgradeChecker?

    /**
     * 销毁
     */
    fun destroy()
}
