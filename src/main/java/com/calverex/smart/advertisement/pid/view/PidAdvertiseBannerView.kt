/*
 * Shows a paged, auto-playing advertisement banner with an optional close button, and records
 * exposure, click and close events under the config's bannerCode. Data arrives through
 * setAdvertiseData, which hides the view when the list is empty, marketing push is not authorized,
 * or a stored close flag for the config is set; otherwise it wires the close button and feeds the
 * banner. The config held by presenter is shared state: the recording and autoplay helpers do
 * nothing until it is set. The host calls onResume, onStop and onDestroy, while window attach and
 * detach register and unregister the auth observer and the recorder listener.
 */
package com.calverex.smart.advertisement.pid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.calverex.smart.advertisement.R
import com.calverex.smart.advertisement.api.pid.bean.PidAdvertiseConfig
import com.calverex.smart.advertisement.api.pid.bean.PidBannerInfo
import com.calverex.smart.advertisement.banner.BannerView
import com.calverex.smart.advertisement.banner.indicator.CircleIndicator
import com.calverex.smart.advertisement.banner.listener.OnPageChangeListener
import com.calverex.smart.advertisement.pid.service.PidAdvertiseService
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.privacy.auth.api.AbsPrivacyAuthorizationService
import com.calverex.smart.privacy.auth.api.OnAuthStatusChangeListener
import com.calverex.smart.sdk.bean.privacy.PrivacyAuthorizationBean
import com.calverex.smart.theme.R as ThemeR
import unnamed.AdvertiseLogger
import unnamed.BannerAdapter
import unnamed.BannerPresenter
import unnamed.CornerTransformer
import unnamed.MarketingAuthUtil
import unnamed.PidBannerStatRecorder
import unnamed.Router
import unnamed.bannerCloseKey
import kotlin.math.abs

/**
 * Implements the layout-change and auth-status listener interfaces itself, so the view registers
 * itself with addOnLayoutChangeListener and with the privacy service.
 */
class PidAdvertiseBannerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr), View.OnLayoutChangeListener, OnAuthStatusChangeListener {
    /**
     * Notified only when the close button is tapped or authorization is lost, not when
     * setAdvertiseData hides the banner.
     */
    var onPidAdvertiseBannerGoneListener: OnPidAdvertiseBannerGoneListener? = null

    private val presenter: BannerPresenter = BannerPresenter()

    private val absPidAdvertiseService by lazy { PidAdvertiseService() }
    private val absPrivacyAuthorizationService by lazy { serviceOf<AbsPrivacyAuthorizationService>() }
    private var authorized: Boolean = false
    
    private var parentView: View
    private var bannerView: BannerView<PidBannerInfo, BannerAdapter>? = null
    private var closeView: ImageView? = null
    private var adapter: BannerAdapter? = null
    /**
     * Set once by the global layout listener and never reset, so that path reports at most one
     * exposure per view instance.
     */
    private var hasReported = false
    /**
     * True from attach until detach, and updated on every window focus change; it gates the first
     * exposure in the global layout listener.
     */
    private var windowFocused: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    private val stateRecord by lazy { PidBannerStatRecorder() }

    init {
        val inflate = LayoutInflater.from(context)
        // With attachToRoot set to true, inflate returns the root, so parentView is this view and
        // setParentViewVisible changes this view's own visibility.
        parentView = inflate.inflate(R.layout.f, this, true)
        bannerView = parentView.findViewById(R.id.a)
        closeView = parentView.findViewById(R.id.e)
        authorized = true
        setupBannerView()
        addOnLayoutChangeListener(this)
        // Report the first exposure once the banner has data and the window is focused
        viewTreeObserver.addOnGlobalLayoutListener {
            val banner = bannerView ?: return@addOnGlobalLayoutListener
            val list = banner.adapter.dataList
            if (!list.isNullOrEmpty() && windowFocused && !hasReported) {
                hasReported = true
                recordImpression()
            }
        }

    }

    /**
     * Runs once from init. The adapter starts empty and is also stored in the field, because the
     * run helpers and onAuthStatusChanged read its dataList.
     */
    private fun setupBannerView() {
        bannerView?.run {
            setIndicator(CircleIndicator(context))
            val adapter = BannerAdapter(emptyList())
            setAdapter(adapter)
            this@PidAdvertiseBannerView.adapter = adapter
            setBannerListener { model, position ->
                onBannerClick(this, model, position)
            }
            addPageChangeListener(
                object : OnPageChangeListener {
                    override fun onPageSelected(position: Int) {
                        AdvertiseLogger.info(TAG, "onPageSelected: position = $position")
                        // Each page change updates the presenter's position and records one
                        // exposure; recordImpression itself drops the event when the config, its
                        // code or the PID state rule it out.
                        presenter.updateCurrentPosition(position)
                        recordImpression()
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }

            )
            setPageTransformer(CornerTransformer())
                .setCornerRadius(context.resources.getDimension(ThemeR.dimen.e))
        }
    }

    private fun onBannerClick(
        banner: View,
        model: PidBannerInfo,
        position: Int
    ) {
        AdvertiseLogger.info(TAG, "onBannerClick: position = $position, accessUrl = ${model.accessUrl}")
        // A banner with a null accessUrl neither navigates nor counts as a click.
        val url = model.accessUrl ?: return
        Router.open(banner.context, url)
        recordClick()
    }

    private fun setParentViewVisible(visible: Int) {
        parentView.visibility = visible
    }

    private fun recordClick() {
        // Records nothing until setAdvertiseData has stored a config, or when that config has no
        // bannerCode.
        val config = presenter.config ?: return
        val code = config.bannerCode ?: return
        stateRecord.recordBannerClick(code)
    }

    private fun recordClose() {
        val config = presenter.config ?: return
        val code = config.bannerCode ?: return
        stateRecord.recordBannerCloseClick(code)
    }

    private fun recordImpression() {
        val config = presenter.config ?: return
        // No exposure is counted while the service reports this config closed.
        if (absPidAdvertiseService.isClosed(config)) {
            return
        }
        val code = config.bannerCode ?: return
        stateRecord.recordBannerExposure(code)
    }
    fun setAdvertiseData(advertiseList: List<PidBannerInfo>, config: PidAdvertiseConfig) {
        AdvertiseLogger.debug(TAG, "onPidAdvertiseData advertiseList.size: ${advertiseList.size}")
        // When this is false, the parent, the banner and the close button are all hidden, and
        // presenter.config keeps whatever value it had before.
        val needShowBanner =
            advertiseList.isNotEmpty() && MarketingAuthUtil.isMarketingPushAuthorized()
        if (!needShowBanner) {
            setParentViewVisible(GONE)
            bannerView?.visibility = GONE
            closeView?.visibility = GONE
            return
        }

        // Stored before the close-flag check, so onAuthStatusChanged can still read this config's
        // close key when the banner was closed earlier.
        presenter.config = config

        val key = config.bannerCloseKey()
        // The flag is written by the close button listener, so once it is set, every later call
        // with the same config returns here.
        if (PreferencesUtil.getBoolean(key, false)) {
            AdvertiseLogger.info(TAG, "onPidAdvertiseData: banner is closed by user, key: $key")
            setParentViewVisible(GONE)
            return
        }
        
        bindCloseButton(config = config)
        showBanners(advertiseList, config)
    }

    private fun bindCloseButton(config: PidAdvertiseConfig) {
        closeView?.run {
            // For a config that is not user-closeable, the listener is set to null, which drops
            // any listener left from an earlier config.
            visibility = if (config.isUserCloseable) VISIBLE else GONE
            val listener = if (config.isUserCloseable) {
                View.OnClickListener {
                    val key = config.bannerCloseKey()
                    AdvertiseLogger.info(TAG, "onCloseClick: hide banner key:$key")
                    // The flag is saved before hiding, so later setAdvertiseData or
                    // re-authorization calls keep the banner hidden.
                    PreferencesUtil.set(key, true)
                    setParentViewVisible(GONE)
                    onPidAdvertiseBannerGoneListener?.onPidAdvertiseBannerGone()
                    recordClose()
                }
            } else {
                null
            }
            setOnClickListener(listener)
        }
    }

    private fun showBanners(
        advertiseList: List<PidBannerInfo>,
        config: PidAdvertiseConfig
    ) {
        bannerView?.run {
            // Looping is enabled only for two or more items.
            setLoopEnabled(advertiseList.size > 1)
            setParentViewVisible(VISIBLE)
            visibility = VISIBLE
            // playInterval is in seconds: 3 gives 3000 ms, and a null value falls back to 5,
            // giving 5000 ms.
            setIntervalMillis(1000L * (config.playInterval ?: 5))
            setPresenterCallback(presenter.getPageListener())
            // Data is set last, after looping, the interval and the presenter callback are
            // configured.
            setData(advertiseList)
        }
    }

    override fun onAuthStatusChanged(authorizationBean: PrivacyAuthorizationBean?) {
        AdvertiseLogger.info(TAG, "onAuthorizationStatusChanged() called")
        // The flag is recomputed from the new bean each time, so a later grant can undo an earlier
        // revocation.
        authorized = MarketingAuthUtil.isMarketingPushAuthorized(authorizationBean)
        if (!authorized) {
            AdvertiseLogger.info(TAG, "Marketing push not authorized, hiding banner")
            setParentViewVisible(GONE)
            onPidAdvertiseBannerGoneListener?.onPidAdvertiseBannerGone()
        } else {
            val list = adapter?.dataList
            val closedByUser = presenter.config?.let {
                PreferencesUtil.getBoolean(it.bannerCloseKey(), false)
            } ?: false
            // On re-authorization the banner is shown again only if the adapter already holds
            // data and the user has not closed it.
            if (!list.isNullOrEmpty() && !closedByUser) {
                // Only the parent is made visible again; the banner and close button keep their
                // last visibility.
                setParentViewVisible(VISIBLE)
            }
        }
    }

    fun onDestroy() {
        AdvertiseLogger.info(TAG, "onDestroy() called")
        // After destroy, bannerView is null, so later lifecycle calls that use bannerView?. do
        // nothing.
        presenter.release()
        removeOnLayoutChangeListener(this)
        bannerView?.destroy()
        bannerView = null
    }

    fun onResume() {
        AdvertiseLogger.info(TAG, "onResume() called")
        // Autoplay starts only when a config is set, more than one item is loaded and the service
        // does not report the config closed.
        runIfMultipleBanners {
            bannerView?.startAutoPlay()
        }
    }

    fun onStop() {
        AdvertiseLogger.info(TAG, "onStop() called")
        runIfMultipleBanners {
            bannerView?.stopAutoPlay()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AdvertiseLogger.info(TAG, "onAttachedToWindow() called")
        windowFocused = true
        // Each attach records an exposure, separate from the one-time report in the global layout
        // listener.
        recordImpression()
        runIfMultipleBanners {
            bannerView?.startAutoPlay()
        }
        // The recorder's callback counts an exposure only for a single banner; with several
        // banners, page selection already records exposures.
        stateRecord.startListening {
            runIfSingleBanner {
                recordImpression()
            }
        }
        // The service lookup may yield null, so registration is skipped in that case.
        absPrivacyAuthorizationService?.registerAuthStatusChangeObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AdvertiseLogger.info(TAG, "onDetachedFromWindow() called")
        windowFocused = false
        runIfMultipleBanners {
            bannerView?.stopAutoPlay()
        }
        stateRecord.stopListening()
        absPrivacyAuthorizationService?.unregisterAuthStatusChangeObserver(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        AdvertiseLogger.info(TAG, "onLayoutChange() called with: left = $left, top = $top, right = $right, bottom = $bottom, oldLeft = $oldLeft, oldTop = $oldTop, oldRight = $oldRight, oldBottom = $oldBottom")
        val widthRange = right - left
        val oldWidthRange = oldRight - oldLeft
        // Only width changes of more than 100 px count. For example, 720 to 1080 gives 360 and
        // triggers a relayout, while 720 to 780 gives 60 and does not.
        val needRefreshUi = abs(widthRange - oldWidthRange) > 100
        // An old width of 0 means the first layout, which needs no extra pass. A new width of 0 or
        // less is ignored.
        if (needRefreshUi && oldWidthRange != 0 && widthRange > 0) {
            // Posting defers the request until the current layout pass has finished.
            bannerView?.post {
                bannerView?.requestLayout()
            }
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        AdvertiseLogger.info(TAG, "onWindowFocusChanged() called")
        windowFocused = hasWindowFocus
    }

    private fun runIfSingleBanner(
        taskFun: () -> Unit
    ) {
        // Unlike runIfMultipleBanners, this check ignores the config and the closed state and
        // looks only at the item count.
        val list = adapter?.dataList ?: emptyList()
        if (list.size == 1) taskFun()
    }

    private fun runIfMultipleBanners(
        taskFun: () -> Unit
    ) {
        // Without a config from setAdvertiseData, neither start nor stop autoplay runs.
        val config = presenter.config ?: return
        val isPidClose = absPidAdvertiseService.isClosed(config)
        val list = adapter?.dataList ?: emptyList()
        if (list.size > 1 && !isPidClose) taskFun()
    }

    companion object {
        private const val TAG = "PidAdvertiseBannerView"
    }
}
