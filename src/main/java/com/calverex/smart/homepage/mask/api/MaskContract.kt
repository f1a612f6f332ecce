/*
 * Defines the view and presenter roles of the guide mask feature. The presenter asks the view for
 * its anchor builders and its host components, then hands built mask layers back to it and
 * forwards guide clicks to it.
 */
package com.calverex.smart.homepage.mask.api

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.calverex.smart.arch.clean.BasePresenter
import com.calverex.smart.arch.clean.BaseView
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Priority

interface MaskContract {
    interface View<T : Presenter> : BaseView<T> {
        /**
         * key: GuideView.Builder
         * value: Priority
         */
        fun anchorViewMap(): Map<GuideView.Builder, Priority>

        fun onGuideClicked(clickedView: android.view.View)

        fun onShowGuideMaskLayer(guideMaskLayer: GuideMaskLayer)

        /**
         * The presenter needs activity, context and fragment all non-null before it builds
         * anything.
         */
        fun activity(): Activity?

        fun context(): Context?

        fun fragment(): Fragment?
    }

    interface Presenter : BasePresenter {
        fun requestShowGuideMaskLayer()

        fun start()
    }

}
