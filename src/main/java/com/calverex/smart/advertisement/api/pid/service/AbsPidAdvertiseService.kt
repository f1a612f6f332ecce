package com.calverex.smart.advertisement.api.pid.service

import android.content.Context
import android.view.View
import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo
import unnamed.BaseService

/**
 * 定义引流服务接口，作为引流模块对外提供功能的契约。
 *
 */
abstract class AbsPidAdvertiseService : BaseService() {

    /**
     * 请求引流 Banner 数据。
     */
    abstract fun requestInitialData()

    /**
     * 创建首页引流 Banner View。
     *
     * @return 引流 Banner View，不支持引流时返回 null。
     */
    abstract fun createHomeBannerView(context: Context): View?

    /**
     * 获取首页引流 Banner 配置。
     *
     * @return 首页引流 Banner 配置。
     */
    abstract fun getLocationConfig(): PidAdvertiseConfig

    /**
     * 获取首页Banner View 引流 Banner 数据。
     *
     * @return 包含引流 Banner 数据的列表。
     */
    abstract fun getLocationBanners(): List<PidBannerInfo>

    /**
     * 在登录成功时调用。
     */
    abstract fun onLogin()

    /**
     * 在退出登录时调用。
     */
    abstract fun onLogout()

    /**
     * 列出设备.pid（productId）列表
     */
    abstract fun listDeviceProductIds(): List<String>

    /**
     * 获取设备 Banner 配置（含 pid 规则）
     *
     * @param devId 设备ID
     * @return 设备配置（或空对象）
     */
    abstract fun getDeviceConfig(devId: String): PidAdvertiseConfig

    /**
     * 获取设备 Banner 广告位图片
     *
     * @param devId 设备ID
     * @return 图片列表
     */
    abstract fun getDeviceBanners(devId: String): List<PidBannerInfo>

    /**
     * True when the user has closed the banner slot that config describes; the banner getters then
     * return empty lists instead of loading banners.
     */
    abstract fun isClosed(config: PidAdvertiseConfig): Boolean

    /**
     * Suspend form of getLocationBanners. The result is nullable, so callers must handle null as
     * well as an empty list.
     */
    abstract suspend fun fetchLocationBanners(): List<PidBannerInfo>?
}
