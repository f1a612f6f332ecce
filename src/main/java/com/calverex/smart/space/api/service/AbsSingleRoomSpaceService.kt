/*
 * Declares the abstract service for a single-room space view. One method builds that view from a
 * shared RecyclerView pool and a room-activation listener, and the other starts room selection
 * from a fragment. Selection results come back through SpaceRoomSelectCallback.
 */
package com.calverex.smart.space.api.service

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import unnamed.BaseService

abstract class AbsSingleRoomSpaceService : BaseService() {
    /**
     * The two scroll flags are passed in unchanged; the implementation decides what they do, and
     * the view it returns is for the caller to add to a layout.
     */
    abstract fun createRoomView(
        context: Context,
        pool: RecyclerView.RecycledViewPool,
        roomActiveListener: OnRoomActiveListener,
        scrollToScene: Boolean,
        scrollToStandard: Boolean
    ): View

    /**
     * @property fragment 请求选择房间的Fragment
     * @property activityResultLauncher 用于接收选择结果的结果分发器
     */
    abstract fun selectRoom(
        fragment: Fragment,
        activityResultLauncher: ResultCallback<Intent>?,
        defaultSelect: Long,
        onRoomSelectCallback: SpaceRoomSelectCallback
    )
}
