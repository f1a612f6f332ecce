/*
 * Shows a room's cameras as a grid of previews, and stops or reloads those previews as the host
 * lifecycle and the room page change. The constructor subscribes to two room-page data events.
 * When the item view's context is a LifecycleOwner, it also registers the holder as a lifecycle
 * observer. bind stores the model, sizes the grid and hands it the camera list. Pause, leaving the
 * tab and any room refresh all lead to stopAllPreview, while resume, entering the tab and a
 * refresh of this holder's own room lead to refreshCameraList.
 */
package com.calverex.smart.homearmed.camera.spacesmart

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.homearmed.camera.proxy.widget.HomeCameraView
import com.calverex.smart.homearmed.camera.spacesmart.bean.MultiCameraBean
import com.calverex.smart.homearmed.camera.spacesmart.listener.OnCameraItemListener
import com.calverex.smart.homearmed.camera.spacesmart.ui.GridRecyclerView
import com.calverex.smart.homepage.api.AbsHomeCommonLogicService
import com.calverex.smart.ipc.panel.api.AbsCameraBizService
import com.calverex.smart.ipc.panel.api.AbsCameraFloatWindowService
import com.calverex.smart.security.camera.R
import com.calverex.smart.space.api.listener.IItemViewVisibleListener
import unnamed.DeviceUtils
import unnamed.FeatureCheck
import unnamed.RoomCameraGridAdapter
import unnamed.DeviceTypeUtils
import unnamed.ServiceDelegate
import unnamed.SpaceCameraItemModel

class SpaceCameraLayoutViewHolder : RecyclerView.ViewHolder, IItemViewVisibleListener,
    DefaultLifecycleObserver {

    /**
     * Set when a camera panel is opened from the grid; the next stopAllPreview passes it as the
     * bean to exclude and then resets it to null.
     */
    private var selectedCameraBean: MultiCameraBean? = null

    fun setClickFilter(clickFilter: ((View) -> Boolean)?) {
        this.clickFilter = clickFilter
    }

    private var clickFilter: ((View) -> Boolean)? = null

    /**
     * Stored by bind before its null checks, so the refresh handler always compares room ids
     * against the latest bound model.
     */
    private var model: SpaceCameraItemModel? = null

    private val gridRecyclerView: GridRecyclerView

    /**
     * Kotlin runs every property initializer before this secondary constructor's body, including
     * the service delegates and both observers declared further down. That is why
     * homeCommonLogicService, tabChangeObserver and refreshObserver are already set when they are
     * used here.
     */
    constructor(itemView: View) : super(itemView) {
        this.gridRecyclerView = itemView.findViewById(R.id.camera_grid_recycler_view)
        // Stop or resume previews when the room page tab changes or refreshes
        val homeCommonLogicService = homeCommonLogicService
        // Each subscription is skipped when the home logic service is not available.
        if (homeCommonLogicService != null) {
            val androidLifecycle: Boolean = true
            homeCommonLogicService.addDataObserver(
                "room_page_tab_change",
                androidLifecycle,
                tabChangeObserver
            )
        }
        val homeCommonLogicService2 = homeCommonLogicService
        if (homeCommonLogicService2 != null) {
            val androidLifecycle2: Boolean = true
            homeCommonLogicService2.addDataObserver(
                "room_page_refresh_event",
                androidLifecycle2,
                refreshObserver
            )
        }
        // Registered with the hosting screen's lifecycle, so pause and resume reach this holder;
        // onDestroy removes it again.
        if (itemView.context is LifecycleOwner) {
            val context = itemView.context
            (context as LifecycleOwner).lifecycle.addObserver(this)
        }
    }

    private val cameraBizServiceDelegate =
        ServiceDelegate<AbsCameraBizService>(AbsCameraBizService::class.java.name)
    private val cameraFloatWindowServiceDelegate =
        ServiceDelegate<AbsCameraFloatWindowService>(AbsCameraFloatWindowService::class.java.name)
    private val homeCommonLogicServiceDelegate =
        ServiceDelegate<AbsHomeCommonLogicService>(AbsHomeCommonLogicService::class.java.name)

    private val absCameraBizService: AbsCameraBizService? by cameraBizServiceDelegate

    private val cameraFloatWindowService: AbsCameraFloatWindowService? by cameraFloatWindowServiceDelegate

    private val homeCommonLogicService: AbsHomeCommonLogicService? by homeCommonLogicServiceDelegate

    // Sizes the grid to the screen width (half of it on tablets) with a 16:9 aspect ratio
    private fun adjustGridSize() {
        // Index 0 of the returned array is used as the available width.
        val screen = DeviceTypeUtils.getScreenSize(itemView.context)
        var gridWidth: Int
        var gridHeight: Int

        gridWidth =
            screen[0] - itemView.context.resources.getDimensionPixelSize(R.dimen.camera_grid_horizontal_margin)
        // On tablets the item view itself is also narrowed to the halved width.
        if (DeviceUtils.isTablet()) {
            gridWidth /= 2
            val layoutParams = itemView.getLayoutParams()
            layoutParams.width = gridWidth
        }
        // Integer math, e.g. a 1080 px screen with a 32 px margin gives width 1048 and height
        // 1048*9/16 = 589.
        gridHeight = (gridWidth * 9) / 16
        gridRecyclerView.refreshItems(gridWidth, gridHeight)
    }

    /**
     * Does nothing to the grid unless its adapter is a RoomCameraGridAdapter, but it always clears
     * selectedCameraBean.
     */
    private fun stopAllPreview(excludeCameraBean: MultiCameraBean?) {
        L.i("SpaceCameraItemViewController", "stopAllPreview")
        if (this.gridRecyclerView.getAdapter() is RoomCameraGridAdapter) {
            val adapter = this.gridRecyclerView.getAdapter()
            (adapter as RoomCameraGridAdapter).stopAllPreview(excludeCameraBean)
        }
        selectedCameraBean =
            null
    }

    /**
     * Only re-notifies the existing adapter; the camera list itself is set in bind.
     */
    private fun refreshCameraList() {
        if (this.gridRecyclerView.getAdapter() is RoomCameraGridAdapter) {
            val adapter = this.gridRecyclerView.getAdapter()
            (adapter as RoomCameraGridAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Stops early, after saving the model, when the view model or its camera list is null, so no
     * resize happens in that case.
     */
    fun bind(model: SpaceCameraItemModel) {

        this.model = model
        val viewModel = model.viewModel
            ?: return

        val multiCameraList = viewModel.cameraList
            ?: return

        L.i(
            "SpaceCameraItemViewController",
            "bind cameraViewPager.adapter != null:" + (this.gridRecyclerView.getAdapter() != null)
        )

        adjustGridSize()
        // The camera list is set only when the grid already has a RoomCameraGridAdapter; otherwise
        // bind only resizes the grid.
        if (this.gridRecyclerView.getAdapter() != null && this.gridRecyclerView.getAdapter() is RoomCameraGridAdapter) {
            gridRecyclerView.setCameraList(
                multiCameraList, 1, 0,
                object : OnCameraItemListener {
                    // Of the listener callbacks, only onEnterPanel has an effect; double and long
                    // clicks are ignored.
                    override fun isEnabled(): Boolean {
                        return true
                    }

                    override fun onItemDoubleClick(cameraView: HomeCameraView?, channel: Int, position: Int) {
                    }

                    override fun onItemLongClick(multiCameraBean: MultiCameraBean?) {
                    }

                    // Closes any floating preview window, remembers the chosen camera and marks it
                    // not playing before the panel opens.
                    override fun onEnterPanel(multiCameraBean: MultiCameraBean?) {
                        val context = itemView.context
                        cameraFloatWindowService?.closeFloatWindow()
                        selectedCameraBean = multiCameraBean
                        multiCameraBean?.setPlayStatus("onEnterPanel", false)
                        if (multiCameraBean != null) {
                            val device = multiCameraBean.deviceBean
                            if (device != null) {
                                // The item view's context must be an Activity here, otherwise the
                                // cast throws.
                                FeatureCheck.openCameraPanel(context as Activity, device)
                            }
                        }
                    }
                })
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Unregisters only the lifecycle observer added in the constructor.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (itemView.context is LifecycleOwner) {
            L.i("SpaceCameraItemViewController", "-onDestroy")
            val context = itemView.context
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
    }

    override fun onItemViewVisible(visible: Boolean) {
        L.i("SpaceCameraItemViewController", "onItemViewVisible viaible $visible")
    }

    /**
     * Stops every preview when the host pauses, passing the camera whose panel was just opened as
     * the excluded one.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        L.i("SpaceCameraItemViewController", "-onPause")
        stopAllPreview(selectedCameraBean)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        L.i("SpaceCameraItemViewController", "-onResume")
        refreshCameraList()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Both observers forward to companion functions with this holder as the presenter.
     */
    private val tabChangeObserver: Observer<Bundle> =
        Observer { bundle -> onRoomPageTabChange(this, bundle) }

    private val refreshObserver: Observer<Bundle> =
        Observer { bundle -> onRoomPageRefresh(this, bundle) }

    companion object {

        /**
         * Previews are stopped for a refresh of any room, but the grid reloads only when the
         * event's room matches this holder's room. For example, event roomId 5 with model roomId 5
         * stops and then reloads, while event roomId 7 only stops. Bundle.getLong returns 0 when
         * the key is missing.
         */
        private fun onRoomPageRefresh(
            presenter: SpaceCameraLayoutViewHolder,
            bundle: Bundle) {
            val isPullRefresh = bundle.getBoolean("isPullRefresh")
            val roomId = bundle.getLong("roomId")
            L.i(
                "SpaceCameraItemViewController",
                "room_page_refresh_event isPullRefresh $isPullRefresh roomId $roomId"
            )
            presenter.stopAllPreview(presenter.selectedCameraBean)
            presenter.model?.viewModel?.let {
                val modelRoomId = it.roomId
                if (modelRoomId != null && modelRoomId.toLong() == roomId) {
                    presenter.refreshCameraList()
                }
            }
        }

        private fun onRoomPageTabChange(
            presenter: SpaceCameraLayoutViewHolder,
            bundle: Bundle) {
            val isEnter = bundle.getBoolean("isEnter")
            L.i("SpaceCameraItemViewController", "room_page_tab_change isEnter $isEnter")
            // Leaving the tab stops previews, and entering it reloads the grid.
            if (!isEnter) {
                presenter.stopAllPreview(presenter.selectedCameraBean)
            } else {
                presenter.refreshCameraList()
            }
        }
    }
}
