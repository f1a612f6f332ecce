/*
 * Decides, per fragment, between a TopOn interstitial ad and the business advertisement dialog on
 * the device list. At construction it observes the fragment lifecycle, listens for device list
 * container visibility, and asks AdBusiness for the TopOn switch. If the switch is on, it loads an
 * interstitial and shows it once loaded or once the list becomes visible, up to MAX_SHOW_COUNT
 * displays. If the switch is off, the request fails, or the interstitial fails to load, it shows
 * the business dialog when visible and hides it otherwise. isVisible, hasShown and
 * currentShowCount are shared between the SDK callbacks and visibility events.
 */
package com.calverex.smart.homepage

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNativeAdCustomRender
import com.anythink.core.api.ATNativeAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.calverex.smart.advertisement.api.AbsAdvertisementService
import com.calverex.smart.advertisement.api.view.IADDialog
import com.calverex.smart.advertisement.api.view.IDialogRunner
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.api.ui.IContainerVisibilityListener
import com.calverex.smart.home.AbsPopViewService
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper
import com.calverex.smart.homepage.utils.TopOnAdUtils

/**
 * @description 业务广告
 */
class AdBlock(
    private val context: Context,
    private val fragment: Fragment
) : SimpleLifecycleWrapper(), IContainerVisibilityListener {

    /**
     * Created on first use from the advertisement service with the "devList" key. It is null if
     * the service is absent, and then every show, dismiss and isShowing call does nothing or
     * reports false.
     */
    private val dialog: IADDialog? by lazy {
        val service = serviceOf(AbsAdvertisementService::class) as? AbsAdvertisementService
        service?.createAdDialog(context, "devList")
    }

    /**
     * Holds the pop view queued with the pop view service for the current dialog. It is cleared
     * when the dialog is dismissed or hidden.
     */
    private var popView: AdPopView? = null

    private var isVisible = false

    /**
     * Set when show is requested and cleared when the interstitial closes, so a second show cannot
     * start while one is pending or on screen.
     */
    private var hasShown = false

    /**
     * topOn广告开关
     */
    private var isTopOnSwitchOpen = false

    /**
     * Caps interstitial displays for this instance. With the value 1, after the first
     * onInterstitialAdShow the count is 1, so 1 < 1 fails and no later load or visibility change
     * shows another.
     */
    private var MAX_SHOW_COUNT = 1

    /**
     * Counted in onInterstitialAdShow, that is, when the SDK reports a display, not when show is
     * called.
     */
    private var currentShowCount = 0

    private var mInterstitialAd: ATInterstitial? = null

    /**
     * 业务
     */
    private val business = AdBusiness()

    /**
     * Registering as a lifecycle observer lets onDestroy remove the visibility listener that the
     * next call adds.
     */
    init {
        fragment.lifecycle.addObserver(this)
        serviceOf(
            AbsDeviceListService::class
        )?.addContainerVisibilityListener(this)

        // The result arrives asynchronously, so isVisible reflects only the visibility events
        // received before it.
        business.getSwitchStatus({ status ->
            // 根据返回的状态进行后续操作
            isTopOnSwitchOpen = status
            // With the switch on, the business dialog is not touched here.
            if (isTopOnSwitchOpen) {
                loadTopOnAd()
            } else {
                if (isVisible) {
                    showAdDialog()
                } else {
                    hideAdDialog()
                }
            }
        }, { error ->
            if (isVisible) {
                showAdDialog()
            } else {
                hideAdDialog()
            }
        })
    }

    /**
     * Unlike the dialog's own onDismiss, this drops the pop view reference without calling
     * hideView on it.
     */
    private fun hideAdDialog() {
        dialog?.dismiss()
        if (popView != null) {
            popView = null
        }
    }

    /**
     * The dialog drives the flow through IDialogRunner. When ready, it passes a runnable to
     * showDialog, which wraps it in an AdPopView and queues that with the pop view service. The
     * runnable runs only when the service shows the view, and never if the service is missing.
     */
    private fun showAdDialog() {
        dialog?.show(object : IDialogRunner {
            override fun onDismiss() {
                popView?.hideView()
                popView = null
            }

            override fun showDialog(runnable: Runnable) {
                val popService =
                    serviceOf(AbsPopViewService::class) as? AbsPopViewService
                if (popService != null) {
                    popView = AdPopView(
                        runnable,
                        fragment
                    )
                    popService.addPopView(popView!!)
                }
            }
        })
    }

    /**
     * Reflects only the business dialog; an interstitial on screen is not counted.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing() ?: false
    }

    /**
     * Returns the activity only while the fragment is added, so the ad calls below get null and
     * bail out once it is detached.
     */
    private fun getActivity(): Activity? {
        return if (fragment.isAdded) {
            fragment.activity
        } else {
            null
        }
    }

    //加载topOn广告SDK
    fun loadTopOnAd(){
        // Nothing is loaded if the fragment is not attached; the switch callback does not retry
        // later.
        val activity = getActivity()
        if(activity == null){
            L.e("AdBlock", "loadTopOnAd activity is null")
            return
        }
        // Each call builds a new interstitial for the placement and replaces the reference that
        // the visibility handler checks.
        mInterstitialAd = ATInterstitial(activity, TopOnAdUtils.adPlacementId)
        // The SDK asks this renderer for the view of a native ad. It logs the ad material, then
        // builds the view with TopOnAdUtils using the activity window captured above.
        mInterstitialAd!!.setNativeAdCustomRender(object : ATNativeAdCustomRender {
            override fun getMediationViewFromNativeAd(
                mixNativeAd: ATNativeAdInfo?,
                atAdInfo: ATAdInfo?
            ): View {
                val adMaterial = mixNativeAd?.adMaterial
                L.i("AdBlock", """
                        show native material:
                        getTitle:${adMaterial?.title}
                        getDescriptionText:${adMaterial?.descriptionText}
                        getNativeType:${adMaterial?.nativeType}
                        getAdMediaView:${adMaterial?.adMediaView}
                        getAdIconView:${adMaterial?.adIconView}
                        getIconImageUrl:${adMaterial?.iconImageUrl}
                        getMainImageUrl:${adMaterial?.mainImageUrl}
                        getMainImageWidth:${adMaterial?.mainImageWidth}
                        getMainImageHeight:${adMaterial?.mainImageHeight}
                        getVideoWidth:${adMaterial?.videoWidth}
                        getVideoHeight:${adMaterial?.videoHeight}
                        getAppPrice:${adMaterial?.appPrice}
                        getAppCommentNum:${adMaterial?.appCommentNum}
                        getCallToActionText:${adMaterial?.callToActionText}
                        getStarRating:${adMaterial?.starRating}
                        getVideoUrl:${adMaterial?.videoUrl}
                        getAdChoiceIconUrl:${adMaterial?.adChoiceIconUrl}
                        getAdFrom:${adMaterial?.adFrom}
                        getImageUrlList:${adMaterial?.imageUrlList}
                        getNetworkInfoMap:${adMaterial?.networkInfoMap}
                        getAdAppInfo:${adMaterial?.getAdAppInfo()}
                        getNativeAdInteractionType:${adMaterial?.nativeAdInteractionType}
                        getVideoDuration:${adMaterial?.getVideoDuration()}
                        getAdvertiserName:${adMaterial?.getAdvertiserName()}
                        getNativeType:${adMaterial?.getNativeType()}
                        getAdType:${adMaterial?.adType}
                        getNativeCustomVideo:${adMaterial?.nativeCustomVideo}
                        getAdLogo:${adMaterial?.adLogo}
                        getNativeExpressWidth:${adMaterial?.nativeExpressWidth}
                        getNativeExpressHeight${adMaterial?.nativeExpressHeight}
                        getWarning: ${adMaterial?.warning}
                        getDomain: ${adMaterial?.domain}
                        
                        """.trimIndent())
                return TopOnAdUtils.loadTopOnAdView(context, mixNativeAd!!, activity.window)
            }
        })
        L.i("AdBlock", "loadTopOnAd")
        // The listener updates hasShown and currentShowCount and falls back to the business dialog
        // on load failure.
        mInterstitialAd!!.setAdListener(object : ATInterstitialListener {
            // Shows as soon as the ad loads if no show is pending and the quota remains. If the ad
            // was already loaded before the list became visible, onVisibilityChanged shows it
            // instead.
            override fun onInterstitialAdLoaded() {
                if (!hasShown && currentShowCount < MAX_SHOW_COUNT) {
                    // Enters the placement's scenario before showing, with the same null scenario
                    // id used in the show config.
                    ATInterstitial.entryAdScenario(TopOnAdUtils.adPlacementId, null)
                    val config = ATShowConfig.Builder().scenarioId(null).build()
                    mInterstitialAd!!.show(activity, config)
                    hasShown = true
                }
            }

            // On load failure, the business dialog is shown or hidden according to the last
            // recorded visibility.
            override fun onInterstitialAdLoadFail(adError: AdError?) {
                L.e(
                    "AdBlock", "onInterstitialAdLoadFail error:${
                        adError?.printStackTrace()
                    } info:${adError?.fullErrorInfo}"
                )
                if (isVisible) {
                    showAdDialog()
                } else {
                    hideAdDialog()
                }
            }
            override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
                L.i("AdBlock", "onInterstitialAdClicked ${atAdInfo?.showId}")
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
                L.i(
                    "AdBlock", "onInterstitialAdShow ${adInfo?.showId} 广告来源：${
                        adInfo?.networkName
                    }"
                )
                // This counter is the only one that limits further shows against MAX_SHOW_COUNT.
                currentShowCount++
            }

            override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
                L.i("AdBlock", "onInterstitialAdClose ${atAdInfo?.showId}")
                // Clearing the flag would allow another show, but with MAX_SHOW_COUNT 1 the count
                // already blocks it.
                hasShown = false
            }

            override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
                L.i("AdBlock", "onInterstitialAdVideoStart ${adInfo?.showId}")
            }

            override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {

            }

            override fun onInterstitialAdVideoError(p0: AdError?) {
                L.e("AdBlock", "onInterstitialAdVideoError error:${p0?.printStackTrace()}")
            }
        })
        // Starts the request; the outcome arrives through the listener set above.
        mInterstitialAd!!.load()
    }

    /**
     * Undoes the listener registration made in init.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        serviceOf(
            AbsDeviceListService::class
        )?.removeContainerVisibilityListener(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        StringBuilder().append("onVisibilityChanged:").append(visible)
        val activity = getActivity()
        // When the fragment is detached, the event is dropped without updating isVisible, so the
        // previous value remains.
        if(activity == null){
            L.e("AdBlock", "onVisibilityChanged activity is null")
            return
        }
        isVisible = visible
        // Only the TopOn path reacts here; with the switch closed, visibility changes after the
        // switch result do not show or hide the business dialog.
        if (visible && !hasShown && currentShowCount < MAX_SHOW_COUNT && isTopOnSwitchOpen) {
            ATInterstitial.entryAdScenario(TopOnAdUtils.adPlacementId, null)
            // If the ad is not ready yet, nothing more happens here; onInterstitialAdLoaded shows
            // it when loading completes.
            if (mInterstitialAd != null && mInterstitialAd!!.isAdReady) {
                val config = ATShowConfig.Builder().scenarioId(null).build()
                mInterstitialAd?.show(fragment.requireActivity(), config)
                hasShown = true
            } else {
                L.i("AdBlock", "interstitial ad not ready,waiting")
            }
        }
    }
}
