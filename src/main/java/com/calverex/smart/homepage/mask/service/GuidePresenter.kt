/*
 * Decides which guide views to show, then builds or extends the mask layer that displays them. A
 * show request first checks the device and the state of the host activity and fragment. It keeps
 * only the anchors that are visible and not yet shown, styles each one by its Priority, and wraps
 * its click callback. Views are joined into a layer already showing on the context; otherwise they
 * are gathered into one new layer, which is handed to the view decorator to start and show.
 */
package com.calverex.smart.homepage.mask.service

import android.view.View

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.arch.clean.attrSetAlpha
import com.calverex.smart.home.service.R
import com.calverex.smart.homepage.mask.GuideMaskLayer
import com.calverex.smart.homepage.mask.GuideView
import com.calverex.smart.homepage.mask.Helper
import com.calverex.smart.homepage.mask.Priority
import com.calverex.smart.homepage.mask.api.MaskContract

import unnamed.ContextDensityUtils
import unnamed.DeviceTypeUtils

class GuidePresenter(val useCaseHandler: attrSetAlpha,
                     private val viewDecorator: MaskContract.View<MaskContract.Presenter>) : MaskContract.Presenter {
    companion object {
        private val TAG = GuidePresenter::class.java.simpleName
    }

    init {
        // Registers itself with the decorator during construction, so the two are linked as soon
        // as the presenter exists.
        viewDecorator.setPresenter(this)
    }

    /**
     * Computed once on the first request and reused for later calls.
     */
    private val pad by lazy {
        DeviceTypeUtils.isPad()
    }

    override fun start() {

    }

    override fun requestShowGuideMaskLayer() {
        // Tablets never get the guide mask.
        if (pad) {
            return
        }

        val activity = viewDecorator.activity()
        val fragment = viewDecorator.fragment()
        // A missing host, a finishing or destroyed activity, or a fragment that is not both
        // resumed and visible ends the request before any view is touched.
        if (viewDecorator.context() == null
                || activity == null
                || activity.isFinishing
                || activity.isDestroyed
                || fragment == null || !fragment.isResumed || !fragment.isVisible) {
            L.w(TAG, "Sorry, can't show guide Mask layer, because V-Layer does not meet the conditions!!!")
            return
        }

        viewDecorator.apply {
            // Relies on the null check above.
            val ctx = context()!!
            val anchorViewMap = anchorViewMap()

            // filter has shown just one time guide views and hide views.
            val filterMap = LinkedHashMap<GuideView.Builder, Priority>()
            val anchorViewEntrySet = anchorViewMap.entries
            for (anchorViewMapEntry in anchorViewEntrySet) {
                if (!Helper.hasShown(ctx, anchorViewMapEntry.key.anchorView)) {
                    if (anchorViewMapEntry.key.anchorView.visibility == View.VISIBLE) {
                        filterMap[anchorViewMapEntry.key] = anchorViewMapEntry.value
                    }
                }
            }

            // Read once before the loop, so every view in this request goes to the same target:
            // either the layer already showing or one new layer.
            val curMask = GuideMaskLayer.isShowingGuideMaskLayer(ctx)
            var mm: GuideMaskLayer.Builder? = null
            for (entry in filterMap) {
                val priority: Priority = entry.value

                val bgRes: Int = when (priority) {
                    Priority.IOT_PREVIEW -> R.drawable.thing_guide_arrow
                    Priority.ADD_DEVICE_OR_SCENE -> R.drawable.scene_guide_point
                    Priority.SECURITY, Priority.IPC, Priority.ENERGY -> R.drawable.homepage_classic_guide_line
                }

                // The horizontal offset is this factor negated; for example, IOT_PREVIEW becomes
                // -dp2px(90) and SECURITY becomes -dp2px(6).
                val offsetXFactor: Int = when (priority) {
                    Priority.IOT_PREVIEW -> ContextDensityUtils.dp2px(ctx, 90f)
                    Priority.ADD_DEVICE_OR_SCENE -> ContextDensityUtils.dp2px(ctx, 90f)
                    Priority.SECURITY -> ContextDensityUtils.dp2px(ctx, 6f)
                    Priority.IPC -> ContextDensityUtils.dp2px(ctx, 6f)
                    Priority.ENERGY -> ContextDensityUtils.dp2px(ctx, 6f)
                }

                val offsetXValue: Int = -offsetXFactor

                val direction: GuideView.Direction = when (priority) {
                    Priority.IOT_PREVIEW -> GuideView.Direction.TOP
                    Priority.ADD_DEVICE_OR_SCENE -> GuideView.Direction.BOTTOM
                    Priority.SECURITY -> GuideView.Direction.BOTTOM
                    Priority.IPC -> GuideView.Direction.BOTTOM
                    Priority.ENERGY -> GuideView.Direction.BOTTOM
                }

                val offsetYValue: Int = when (priority) {
                    // IOT_PREVIEW always maps to TOP above, so it gets -dp2px(65); the 6dp branch
                    // applies only if that mapping changes.
                    Priority.IOT_PREVIEW -> if (direction === GuideView.Direction.TOP) {
                        -ContextDensityUtils.dp2px(ctx, 65f)
                    } else {
                        ContextDensityUtils.dp2px(ctx, 6f)
                    }
                    Priority.ADD_DEVICE_OR_SCENE -> ContextDensityUtils.dp2px(ctx, 6f)
                    Priority.SECURITY -> ContextDensityUtils.dp2px(ctx, 6f)
                    Priority.IPC -> ContextDensityUtils.dp2px(ctx, 6f)
                    Priority.ENERGY -> ContextDensityUtils.dp2px(ctx, 6f)
                }

                // Captured before the builder's listener is replaced below, so the caller's own
                // callback still runs first.
                val oriGuideViewClickCallback: GuideView.OnPositiveClickCallback? = entry.key.onPositiveClickListener

                val view: GuideView = entry.key.setArrowSrc(bgRes).setOffset(offsetXValue, offsetYValue)
                        .setOnPositiveClickListener(object : GuideView.OnPositiveClickCallback {
                            override fun onGuideViewClicked(clickedView: View) {
                                // A failure in the caller's callback is caught, so onGuideClicked
                                // on the decorator is still reached.
                                try {
                                    if (oriGuideViewClickCallback != null) {
                                        oriGuideViewClickCallback.onGuideViewClicked(clickedView)
                                    }
                                } catch (e: Exception) {
                                    L.e(TAG, e.message, e)
                                }
                                viewDecorator.onGuideClicked(clickedView)
                            }
                        }).setDirection(direction).build()
                if (curMask != null) {
                    L.e(TAG, "GuideMaskLayer is showing, now let's join the GuideView: $view with priority: $priority")
                    curMask.join(priority, view)
                } else {
                    // The builder is created only when at least one view needs a new layer.
                    if (mm == null) {
                        mm = GuideMaskLayer.Builder()
                    }
                    mm.addGuideView(priority, view)
                }
            }
            // Nothing is shown when a layer was already showing, or when filtering left no views.
            if (curMask == null && mm != null) {
                val maskLayer: GuideMaskLayer = mm.build()
                viewDecorator.onShowGuideMaskLayer(maskLayer)
            }
        }
    }
}
