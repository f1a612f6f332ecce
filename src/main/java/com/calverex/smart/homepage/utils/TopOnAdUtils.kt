/*
 * Builds an overlay view for a native ad from the AnyThink SDK's ATNativeAdInfo. loadTopOnAdView
 * inflates the dialog layout and sets a dimmed full-size background with 20dp side margins on the
 * content. renderView then places the ad's media view, or failing that its main image, into the
 * content area and sizes it by the material's aspect ratio. The prepare info it returns carries
 * the close button and any main image, and is passed to prepare. The caller receives the root view
 * to show.
 */
package com.calverex.smart.homepage.utils

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import com.anythink.core.api.ATNativeAdInfo
import com.anythink.nativead.api.ATNativeImageView
import com.calverex.smart.homepage.R

object TopOnAdUtils {
    val adPlacementId: String = "YOUR_TOPON_PLACEMENT_ID"

    private fun setHalfScreenLayoutParams(layoutView: View, window: Window) {
        // #99000000 is black at about 60% alpha, dimming what lies behind the ad.
        layoutView.setBackgroundColor(Color.parseColor("#99000000"))

        layoutView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        val expressAdContent = layoutView.findViewById<View>(R.id.rl_ad_root)

        val contentLayoutParams = expressAdContent.layoutParams
        // The cast requires rl_ad_root to sit in a FrameLayout parent, otherwise it throws
        // ClassCastException.
        contentLayoutParams as FrameLayout.LayoutParams
        contentLayoutParams.leftMargin =
            ScreenUtils.dip2px(layoutView.context, 20f)
        contentLayoutParams.rightMargin = contentLayoutParams.leftMargin
        expressAdContent.layoutParams = contentLayoutParams
    }

    fun loadTopOnAdView(context: Context, mixNativeAd: ATNativeAdInfo, window: Window): View {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null parent drops the root's XML layout params, which is why
        // setHalfScreenLayoutParams assigns new ones.
        val layoutView =
            inflater.inflate(R.layout.homepage_topon_ad_dialog, null) as FrameLayout
        setHalfScreenLayoutParams(layoutView, window)

        // renderView must fill the views first, since prepare receives the close and image views
        // it collects.
        mixNativeAd.prepare(renderView(context, mixNativeAd, layoutView))

        return layoutView
    }

    fun renderView(
        context: Context,
        mixNativeAd: ATNativeAdInfo,
        rootView: FrameLayout
    ): ATNativeAdInfo.AdPrepareInfo {
        val nativeAdContentImageArea =
            rootView.findViewById<FrameLayout>(R.id.native_ad_content_image_area)
        val adCloseButton = rootView.findViewById<ImageView>(R.id.iv_native_ad_close)

        var thirdPartyMaterial = mixNativeAd.adMaterial

        val adPrepareInfo = ATNativeAdInfo.AdPrepareInfo()
        adPrepareInfo.closeView = adCloseButton

        // Whether the material supplies a media view decides both the sizing path and what gets
        // added below.
        val adMediaView = thirdPartyMaterial.getAdMediaView(rootView)
        val mainImageHeight = thirdPartyMaterial.mainImageHeight
        val mainImageWidth = thirdPartyMaterial.mainImageWidth
        val mainImageParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Without a media view the size depends on rootView's real width, so it is computed after
        // the first layout pass. The params object is already attached to the image view, so
        // changing it and calling requestLayout applies the new size.
        if (adMediaView == null) {
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing the listener first makes the sizing run only once.
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this) //移除观察者

                    //计算展示区域去除设置得左右边距
                    val imageParentWidth =
                        rootView.width - ScreenUtils.dip2px(context, (5 + 5).toFloat())
                    // Missing, portrait or square dimensions fall back to a 1024:600 box; a 1000px
                    // parent gives 1000 * 600 / 1024 = 585. Landscape images keep their ratio
                    // instead: 1200x800 in 1000px gives 666.
                    if (mainImageWidth <= 0 || mainImageHeight <= 0 || mainImageWidth <= mainImageHeight) {
                        mainImageParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                        mainImageParams.height = imageParentWidth * 600 / 1024
                    } else {
                        mainImageParams.width = imageParentWidth
                        mainImageParams.height = imageParentWidth * mainImageHeight / mainImageWidth
                    }
                    nativeAdContentImageArea.requestLayout()
                }
            })
        } else {
            // With a media view the screen width is used directly, so sizing happens immediately
            // rather than after layout.
            val widthPixels = context.resources.displayMetrics.widthPixels
            var videoWidth: Int = widthPixels - ScreenUtils.dip2px(context, (5 + 5).toFloat())
            // In landscape the width excludes the 10dp padding, the 330dp middle area and the
            // 130dp right area; at density 2 and 2400px width that leaves 2400 - 20 - 660 - 260 =
            // 1460.
            if (widthPixels > context.resources.displayMetrics.heightPixels) {
                //横屏
                //计算展示区域除去设置得左右边距
                videoWidth = widthPixels -
                        ScreenUtils.dip2px(context, 10f) -  //左右各有5dp的padding
                        ScreenUtils.dip2px(context, 330f) -  //中间区域大概330dp
                        ScreenUtils.dip2px(context, 130f) //右侧广告区域大概130dp
            }

            if (mainImageWidth <= 0 || mainImageHeight <= 0 || mainImageWidth <= mainImageHeight) {
                mainImageParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                mainImageParams.height = videoWidth * 600 / 1024
            } else {
                // Unlike the deferred path, width stays MATCH_PARENT here and only the height
                // follows the ratio.
                mainImageParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                mainImageParams.height = videoWidth * mainImageHeight / mainImageWidth
            }
        }

        // Clearing first keeps a re-render from stacking views from an earlier ad.
        nativeAdContentImageArea.removeAllViews()
        if (adMediaView != null) {
            mainImageParams.gravity = Gravity.CENTER
            nativeAdContentImageArea.addView(adMediaView, mainImageParams)
            nativeAdContentImageArea.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(thirdPartyMaterial.mainImageUrl)) {
            val mainImageView = ATNativeImageView(context)
            mainImageView.setImage(thirdPartyMaterial.mainImageUrl)
            mainImageView.setLayoutParams(mainImageParams)
            nativeAdContentImageArea.addView(mainImageView, mainImageParams)
            adPrepareInfo.setMainImageView(mainImageView)
            nativeAdContentImageArea.visibility = View.VISIBLE
        } else {
            // With neither a media view nor an image URL, the image area is hidden.
            nativeAdContentImageArea.visibility = View.GONE
            nativeAdContentImageArea.removeAllViews()
        }

        return adPrepareInfo
    }
}
