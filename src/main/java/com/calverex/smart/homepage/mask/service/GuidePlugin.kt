/*
 * Connects a fragment to the guide mask flow. It wraps the fragment as the view through a
 * ViewDecorator, builds a GuidePresenter around that decorator, and forwards show requests to the
 * presenter.
 */
package com.calverex.smart.homepage.mask.service

import android.content.Context

import androidx.fragment.app.Fragment

import com.calverex.smart.arch.clean.CameraCloudModeBase
import com.calverex.smart.arch.clean.attrSetAlpha
import com.calverex.smart.homepage.mask.api.GuideApi
import com.calverex.smart.homepage.mask.api.MaskContract

class GuidePlugin(context: Context, fragment: Fragment?) : GuideApi {
    private var mPresenter: MaskContract.Presenter? = null

    companion object {
        private val TAG = GuidePlugin::class.java.simpleName
    }

    init {
        // A fragment that does not implement MaskContract.View gives a null delegate, so later
        // requests stop at the presenter's host check.
        val viewDecorator = ViewDecorator(context, fragment as? MaskContract.View<MaskContract.Presenter>)
        mPresenter = GuidePresenter(attrSetAlpha.get(CameraCloudModeBase()), viewDecorator)
    }

    override fun requestShowGuideMaskLayer() {
        mPresenter?.requestShowGuideMaskLayer()
    }
}
