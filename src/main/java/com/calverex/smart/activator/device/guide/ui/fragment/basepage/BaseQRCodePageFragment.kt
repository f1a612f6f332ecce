/*
 * Base screen for a camera-scan pairing step: it shows a presenter-supplied QR code bitmap beside
 * an animated scan hint, a help link and a start button. initView binds the views, shrinks the QR
 * image to half the screen height on some screens, loads the default GIF, applies any texts or GIF
 * source that subclasses supply, and lowers window brightness. The presenter pushes the code in
 * through showQrCode, and clicks on help or start are sent back to the presenter.
 */
package com.calverex.smart.activator.device.guide.ui.fragment.basepage

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.base.HBaseFragment
import com.calverex.smart.activator.device.guide.ui.contract.ICameraView
import com.calverex.smart.activator.ui.kit.viewutil.GifPlayView
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import unnamed.DeviceUtil
import unnamed.BaseCameraConfigPresenter as GuidePresenter
import unnamed.ActivatorLogger

abstract class BaseQRCodePageFragment<T : GuidePresenter> : HBaseFragment<T>(),
    View.OnClickListener, ICameraView {
    private var qrCodeView: ImageView? = null
    private var startButton: LoadingButton? = null
    private var gifView: GifPlayView? = null
    private var helpView: TextView? = null

    private var descView: TextView? = null
    override fun getLayoutResId(): Int {
        return R.layout.u
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        qrCodeView = view?.findViewById(R.id.Y)
        requireView().context.apply {
            val result = DeviceUtil.getScreenSize(this)
            // The first screen value is scaled by 1.5 and compared with the second, for example
            // 1440 gives 2160, which is more than 1920, so the image becomes 960 by 960; with 1080
            // it gives 1620, so the layout's own size is kept.
            val qrcodeWidth = result[0] * 1.5
            val screenHeight = result[1]
            if (qrcodeWidth > screenHeight) {
                // Integer division, so an odd value rounds down.
                val qrcodeSize = screenHeight / 2
                ActivatorLogger.f("qrcodeSize = $qrcodeSize")
                val layoutParams = qrCodeView?.layoutParams
                layoutParams?.width = qrcodeSize
                layoutParams?.height = qrcodeSize
            }
        }
        startButton = view?.findViewById(R.id.h)
        gifView = view?.findViewById(R.id.a0)
        helpView = view?.findViewById(R.id.e1)
        descView = view?.findViewById(R.id.S0)
        helpView?.setOnClickListener(this)
        startButton?.setOnClickListener(this)
        // The non-null assertion makes this layout require the gif view; without it initView
        // throws.
        Glide.with(this).asGif().load(R.drawable.camera_scan)
            .into(gifView!!)
        // Each hook that returns null or an empty string leaves the layout's own text or image in
        // place.
        if (!TextUtils.isEmpty(getTitleText())) {
            helpView?.text = getTitleText()
        }
        if (!TextUtils.isEmpty(getButtonText())) {
            startButton?.setText(getButtonText().toString())
        }
        if (!TextUtils.isEmpty(getDescription())) {
            descView?.text = getDescription()
        }
        if (!TextUtils.isEmpty(getGifSource())) {
            gifView?.setSource(getGifSource().toString())
        }
        lowerScreenBrightness()
    }

    override fun showQrCode(bitmap: Bitmap?) {
        qrCodeView?.setImageBitmap(bitmap)
    }

    /**
     * Subclasses override this and the next three hooks to customise the page; each is read once
     * during initView.
     */
    open fun getTitleText(): String? {
        return null
    }

    open fun getButtonText(): String? {
        return null
    }

    open fun getDescription(): String? {
        return null
    }

    open fun getGifSource(): String? {
        return null
    }

    /**
     * Sets window brightness to 0.7 of full on the hosting activity; requireActivity throws if the
     * fragment is detached, and the write-back goes through the same window's attributes.
     */
    open fun lowerScreenBrightness() {
        val context = activity
        val lp: WindowManager.LayoutParams = requireActivity().window.attributes
        lp.screenBrightness = 0.7f
        context?.window?.attributes = lp
    }

    /**
     * Routes the help view to the presenter's help flow and the start button to activation; other
     * ids, or no presenter, do nothing.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.e1 -> {
                mPresenter?.showHelp(context)
            }
            R.id.h -> {
                mPresenter?.startActivator()
            }
        }
    }
}
