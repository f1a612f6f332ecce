/*
 * Stands in for the host view, passing every query and callback to an optional delegate. With no
 * delegate, queries return null or an empty map, so the presenter's host check stops each request.
 * The decorator itself starts each mask layer before handing it on.
 */
package com.calverex.smart.homepage.mask.service

import android.app.Activity
import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Priority
import com.calverex.smart.homepage.mask.api.MaskContract

class ViewDecorator(private val ctx: Context, private val delegateView: MaskContract.View<MaskContract.Presenter>?) : MaskContract.View<MaskContract.Presenter> {
    private var mPresenter: MaskContract.Presenter? = null

    companion object {
        private val TAG = "Mask" + ViewDecorator::class.java.simpleName
    }

    override fun activity(): Activity? {
        return delegateView?.activity()
    }

    override fun anchorViewMap(): Map<GuideView.Builder, Priority> {
        // An empty map means no guide views are built.
        return delegateView?.anchorViewMap() ?: HashMap()
    }

    override fun context(): Context? {
        return delegateView?.context()
    }

    override fun fragment(): Fragment? {
        return delegateView?.fragment()
    }

    override fun onGuideClicked(clickedView: View) {
        delegateView?.onGuideClicked(clickedView)
    }

    override fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer) {
        // The layer is started here even when no delegate exists to receive it.
        guideMaskLayer.start()
        // delegate.
        delegateView?.onShowGuideMaskLayer(guideMaskLayer)
    }

    init {
        if (delegateView == null) {
            L.w(TAG, "pls check why delegateView of MaskContract.View<MaskContract.Presenter> is null.")
        }
    }

    /**
     * The presenter is kept here and is not passed on to the delegate.
     */
    override fun setPresenter(presenter: MaskContract.Presenter) {
        mPresenter = presenter
    }
}
