package com.calverex.smart.ota.ui.kit.model

import com.calverex.sdk.device.bean.UpgradeInfoCheckResult
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.ota.ui.kit.bean.OtaMethod

/**
 * Operations for one device's OTA. getCurrentVersion is the only suspending call. checkUpgrade
 * returns nothing, while checkUpgradeInfo returns its result directly from the beans passed in.
 */
interface IOtaModel {

    /**
     * 获取ota升级方式
     *
     * @return OtaMethod ota升级方式
     */
    fun getOtaMethod(): OtaMethod?

    /**
     * 获取当前设备devId的版本状态
     *
     * @return String 版本状态描述
     */
    suspend fun getCurrentVersion(): String?

    /**
     * 检查当前设备是否有版本更新
     */
    fun checkUpgrade()

    /**
     * 选择某一个设备，获取该设备的相关信息
     *
     * @param devId 设备id
     */
    fun selectDevice(devId: String)

    /**
     * 销毁
     */
    fun destroy()

    /**
     * 检测升级信息
     *
     * @param upgradeInfoBeans 升级信息
     * @return UpgradeInfoCheckResult
     */
    fun checkUpgradeInfo(upgradeInfoBeans: List<UpgradeInfoBean>): UpgradeInfoCheckResult

    /**
     * 依据固件版本号设置固件升级
     *
     * @param version 固件版本号
     * @param otaChannel 版本渠道
     */
    fun startUpgradeByVersion(version: String, otaChannel: Int)

    /**
     * 设置升级类型
     *
     * @param type 类型
     */
    fun setUpgradeType(type: Int)

    /**
     * 是否支持断点续传
     *
     * @param isContinue true, 断点续传; false，不断点续传
     */
    fun setContinueUpgrade(isContinue: Boolean)

    /**
     * 开始升级
     */
    fun startUpgrade()

    /**
     * 暂停升级
     */
    fun pauseUpgrade()

    /**
     * 设置是否自动升级
     *
     * @param isOpen 是否支持自动升级
     */
    fun setAutoUpgrade(isOpen: Boolean)

    /**
     * 设置固件类型
     *
     * @param firmwareType 固件类型
     */
    fun setFirmwareType(firmwareType: Int)
}
