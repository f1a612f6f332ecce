/*
 * Implements the PID advertisement service: it maps device ids to product ids through the device
 * list services, loads home-page and per-device banner configs and images from a lazily created
 * BannerRepository, and gates banner lists on marketing authorization, login and a persisted close
 * flag. requestInitialData sends the network request once per login session, tracked by
 * dataRequested, and onLogout resets that flag and clears the repository cache so the next login
 * fetches again.
 */
package com.calverex.smart.advertisement.pid.service

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo
import com.calverex.smart.advertisement.api.pid.service.AbsPidAdvertiseService
import com.calverex.smart.advertisement.pid.view.PidAdvertiseBannerView
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homepage.trigger.api.AbsHomepageTriggerService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.AdvertiseLogger
import unnamed.BannerRepository
import unnamed.BannerRequest
import unnamed.RequestSender
import unnamed.MarketingAuthUtil
import unnamed.bannerCloseKey

/**
 * PID 广告服务实现类
 */
@ThingService
@SuppressLint("ThingCheckDestroy")
class PidAdvertiseService : AbsPidAdvertiseService() {
    /**
     * While true, repeated requestInitialData calls replay cached data instead of sending a new
     * request.
     */
    private var dataRequested = false // 标志位，用于跟踪网络请求是否已发起

    private val bannerRepository by lazy { BannerRepository.factory.create() }
    /**
     * Each lookup runs once on first use and the result is kept even when null, so a service
     * registered later is not picked up.
     */
    private val deviceListService: AbsDeviceListService? by lazy { serviceOf<AbsDeviceListService>() }
    private val deviceDataService: AbsDeviceDataService? by lazy { serviceOf<AbsDeviceDataService>() }

    // 去掉 "dev-" 或 "group-" 前缀，得到原始设备ID
    private fun String.removeDeviceIdPrefix(): String = when {
        // Example: "dev-abc" becomes "abc", "group-12" becomes "12", and "abc" is returned
        // unchanged.
        startsWith("dev-") -> substring(4)
        startsWith("group-") -> substring(6)
        else -> this
    }

    /**
     * 列出设备列表中各设备的pid（productId）列表
     */
    override fun listDeviceProductIds(): List<String> {
        val productIds: MutableList<String> = ArrayList()
        // Strips the prefix from each UI data key and resolves the id to a product id, dropping
        // ids with no bean or product. A missing service gives an empty list, and duplicates stay,
        // so two devices of one product add that pid twice.
        deviceDataService
            ?.getDeviceDataApi()
            ?.getUIDataContainer()
            ?.map
            ?.keys
            ?.map { rawDevId ->
                // 去掉 "dev-" 或 "group-" 前缀
                val devId = rawDevId.removeDeviceIdPrefix()
                deviceListService?.getDeviceListConfig()?.getDeviceCoreProxy()?.getDeviceBean(devId)?.productBean?.id
            }
            ?.filterNotNull()
            ?.forEach { pid ->
                productIds.add(pid)
            }
        return productIds
    }


    /** 获取设备 Banner 配置（含 pid 规则） */
    override fun getDeviceConfig(devId: String): PidAdvertiseConfig {
        // With no resolvable pid a default config is returned without querying the repository;
        // otherwise the config is keyed by pid, so devices of one product share it.
        val pid = getDevicePid(devId).orEmpty()
        return if (pid.isEmpty()) PidAdvertiseConfig()
        else bannerRepository.loadDeviceConfig(pid)
    }

    /** 获取设备 Banner 广告位图片 */
    override fun getDeviceBanners(devId: String): List<PidBannerInfo> {
        val pid = getDevicePid(devId).orEmpty()
        if (pid.isEmpty()) return emptyList()
        // Gates run in order: known pid, then authorization and login, then the close flag of this
        // device's config, which resolves the pid again through getDeviceConfig.
        return if (isSupportPidAdvertise() && !isClosed(getDeviceConfig(devId))) {
            bannerRepository.loadDeviceBanners(pid)
        } else emptyList()
    }

    /**
     * 获取要展示引流 Banner View。
     *
     * @return 包含引流 Banner View。
     */
    override fun createHomeBannerView(context: Context): View? {
        // Without marketing authorization or login no view is built and the caller gets null.
        if (!isSupportPidAdvertise()) {
            AdvertiseLogger.logger.w(
                TAG,
                "getShowLocationHomePidBannerView: not supportPidAdvertise, returning null"
            )
            return null
        }
        val bannerView = PidAdvertiseBannerView(context)
        val homePageTitleService = serviceOf<AbsHomepageTriggerService>()
        // Forwards the homepage fragment's resume, stop and destroy events to the new view; if the
        // trigger service is absent, the view is still returned without those callbacks.
        homePageTitleService?.registerLifecycleListener(
            BannerLifecycleListener(bannerView)
        )
        return bannerView
    }

    /** 获取首页引流 Banner 配置 */
    override fun getLocationConfig(): PidAdvertiseConfig {
        return bannerRepository.loadLocationConfig()
    }

    /** 获取首页引流 Banner 广告位 */
    override fun getLocationBanners(): List<PidBannerInfo> {
        // A home banner closed by the user, per its stored flag, yields an empty list even when
        // the repository holds data.
        if (isSupportPidAdvertise() && !isClosed(getLocationConfig())) {
            return bannerRepository.loadLocationBanners()
        }
        return emptyList()
    }

    /**
     * Applies the same gate as getLocationBanners, and each shown path returns a list rather than
     * null.
     */
    override suspend fun fetchLocationBanners(): List<PidBannerInfo>? {
        if (isSupportPidAdvertise() && !isClosed(getLocationConfig())) {
            return bannerRepository.loadLocationBanners()
        }
        return emptyList()
    }

    override fun requestInitialData() {
        val logger = AdvertiseLogger.logger
        logger.i(TAG, "initData called")
        // 检查用户是否已登录
        if (!ThingHomeSdk.getUserInstance().isLogin) {
            logger.i(TAG, "User is not logged in, skipping data fetch.")
            // 在登出状态下，通常不需要执行任何操作。
            // 缓存和标志位已经在 onLogout() 中被清理。
            return
        }
        // 检查是否已发起过请求
        if (dataRequested) {
            // Reached after the first send in this login session, so the repository re-notifies
            // listeners from its cache without a network call.
            logger.i(TAG, "Data has already been requested, skipping fetch. notify cache data.")
            // 调用仓库中的方法，将已有的缓存数据重新通知给 UI 层。
            bannerRepository.notifyCachedData()
            return
        }
        val request = BannerRequest()
        RequestSender.instance.send(request).execute()
        // Set only after execute() returns, so if it throws, the flag stays false and the next
        // call retries.
        dataRequested = true
    }

    override fun isClosed(config: PidAdvertiseConfig): Boolean {

        // Configs that produce the same key share one stored closed state.
        val key = config.bannerCloseKey()
        val isClosed = PreferencesUtil.getBoolean(key)
        AdvertiseLogger.logger.i(
            TAG,
            "isClosable called, key: $key, isClosed: $isClosed"
        )
        return isClosed
    }

    /**
     * 工具：设备id 转 pid
     */
    fun getDevicePid(devId: String): String? {
        // The prefix is stripped first, so "dev-abc" and "abc" resolve to the same device; the
        // result is null when a service, the bean or its product is missing.
        val pid = deviceListService
            ?.getDeviceListConfig()
            ?.getDeviceCoreProxy()
            ?.getDeviceBean(devId.removeDeviceIdPrefix())?.productBean?.id
        AdvertiseLogger.logger.i(
            "getDevicePid",
            "getDevicePid called for devId: $devId, pid: $pid"
        )
        return pid
    }

    /**
     * 检查设备是否支持引流广告功能。
     *
     * @return 如果设备支持引流广告，则返回 true；否则返回 false。
     */
    fun isSupportPidAdvertise(): Boolean {
        // Authorization is checked before login, so an unauthorized user gets only that warning;
        // both must hold to return true.
        return if (!MarketingAuthUtil.isMarketingPushAuthorized()) {
            AdvertiseLogger.logger.w(
                TAG,
                "isSupportPidAdvertise: Marketing push is not authorized"
            )
            false
        } else if (!ThingHomeSdk.getUserInstance().isLogin) {
            AdvertiseLogger.logger.w(
                TAG,
                "isSupportPidAdvertise: User is not logged in"
            )
            false
        } else {
            true
        }
    }

    override fun onLogin() {
        // 在用户登录后执行的操作。
        AdvertiseLogger.logger.i(TAG, "onLogin called")
    }

    /**
     * Resets the flag and clears the cache so that after the next login, requestInitialData sends
     * a fresh request instead of replaying the previous session's banners.
     */
    override fun onLogout() {
        AdvertiseLogger.logger.i(TAG, "onLogout called")
        // 在用户退出登录后执行的操作。
        // 1. 重置状态标志，确保下次登录时能重新获取数据
        dataRequested = false
        // 2. 清理本地缓存
        bannerRepository.clearCache()
    }

    companion object {
        private const val TAG = "PidAdvertiseService"
    }
}
