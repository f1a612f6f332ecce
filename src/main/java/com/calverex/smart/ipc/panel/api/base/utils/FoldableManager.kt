/*
 * Tells a caller whether the window has a folding feature and its orientation, using Jetpack
 * WindowManager layout updates. Call initWindowInfoTracker first to create the tracker and store
 * the callback. addWindowLayoutInfoListener then wraps that callback in a
 * LayoutStateChangeCallback and registers it. removeWindowLayoutInfoListener unregisters that same
 * instance. If add runs before init, the tracker is null and nothing is registered.
 */
package com.calverex.smart.ipc.panel.api.base.utils

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import java.util.concurrent.Executor
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import androidx.window.layout.WindowLayoutInfo

class FoldableManager {

    interface FoldableCallback{
        /**
         * @param foldable 是否是可折叠屏
         * @param foldDirection 折叠方向
         */
        fun isFoldable(foldable:Boolean, foldDirection:Int)
    }

    private var mFoldableCallback:FoldableCallback? = null

    private var windowInfoTracker: WindowInfoTrackerCallbackAdapter? = null

    private var layoutStateChangeCallback : LayoutStateChangeCallback? =null

    fun initWindowInfoTracker(context: Context, callback: FoldableCallback){
        windowInfoTracker = WindowInfoTrackerCallbackAdapter(
            WindowInfoTracker.getOrCreate(context)
        )
        mFoldableCallback=callback
    }

    fun addWindowLayoutInfoListener(context: Context) {
        // Each call replaces the stored listener, so removeWindowLayoutInfoListener only
        // unregisters the most recent one. The callback is copied at this point, so a later init
        // does not reach a listener that is already registered.
        layoutStateChangeCallback = LayoutStateChangeCallback().apply {
            foldableCallback=mFoldableCallback
        }
        // This executor runs each update on the thread that delivers it, with no hand-off to
        // another thread.
        windowInfoTracker?.addWindowLayoutInfoListener(
            context,
            Executor { command -> command.run() },
            layoutStateChangeCallback!!
        )
    }

    fun removeWindowLayoutInfoListener() {
        // Does nothing if init or add never ran.
        windowInfoTracker?.apply {
            layoutStateChangeCallback?.let {
                removeWindowLayoutInfoListener(it)
            }
        }
    }

    /**
     * Forwards window layout changes to the foldable callback.
     */
    class LayoutStateChangeCallback: Consumer<WindowLayoutInfo> {

        /**
         * Assigned before registration. If it is null, updates are read but not reported.
         */
        var foldableCallback: FoldableCallback?=null

        override fun accept(newLayoutInfo: WindowLayoutInfo) {
            try {
                // Only the first display feature is checked. Direction is 1 for a vertical fold and
                // 0 otherwise.
                if(newLayoutInfo.displayFeatures.isNotEmpty()&&newLayoutInfo.displayFeatures[0] is FoldingFeature){
                    val foldingFeature=newLayoutInfo.displayFeatures[0] as FoldingFeature
                    val foldDirection=foldingFeature.orientation
                    val foldState=foldingFeature.state
                    val isFolded=(foldState == FoldingFeature.State.HALF_OPENED)
                    foldableCallback?.isFoldable(true, if(foldDirection== FoldingFeature.Orientation.VERTICAL) 1 else 0)
                }else{
                    foldableCallback?.isFoldable(false, 0)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }


}
