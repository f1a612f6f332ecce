/*
 * Declares the multi-room space service. It builds the space view, starts room selection, loads
 * panel lists asynchronously through a Business.ResultListener, exposes MQTT updates as a Flow,
 * and supplies a fragment for a given room ID. The view and selection methods take the same
 * parameters as those in AbsSingleRoomSpaceService.
 */
package com.calverex.smart.space.api.service

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher as ResultCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.network.Business
import com.calverex.smart.home.adv.api.interf.OnRoomActiveListener
import com.calverex.smart.home.adv.api.interf.SpaceRoomSelectCallback
import com.calverex.smart.space.api.bean.SpaceMqttInfo
import com.calverex.smart.space.api.bean.SpacePanelBean
import kotlinx.coroutines.flow.Flow
import unnamed.BaseService

abstract class AbsSpaceService : BaseService() {

    /**
     * This takes the same arguments as AbsSingleRoomSpaceService.createRoomView, but it returns
     * the view for the whole space rather than for one room.
     */
    abstract fun createSpaceView(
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

    /**
     * Room IDs are passed as strings here, while selectRoom and getRoomFragment use Long IDs. The
     * result arrives through the listener rather than as a return value.
     */
    abstract fun loadSpacePanels(
        spaceId: Long,
        roomIdList: List<String>,
        listener: Business.ResultListener<ArrayList<SpacePanelBean>>
    )

    /**
     * 返回发射SpaceMqttInfo的Flow
     */
    abstract fun observeMqttInfo(): Flow<SpaceMqttInfo>

    /**
     * 按房间ID获取房间Fragment。
     */
    abstract fun getRoomFragment(roomId: Long): Fragment
}
