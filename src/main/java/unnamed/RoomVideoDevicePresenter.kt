/*
 * Drives a room's video-device settings page: it lists the room's camera devices and saves the
 * user's checked selection through RoomManagerViewModel. Construction subscribes to the view
 * model's resultCode and errorMessage with the fragment as lifecycle owner. Each of these updates
 * hides the loading dialog that saveSelectedDevices shows. loadRoomVideoDevices fetches the room
 * detail and keeps the devices that the camera service reports as IPC devices or IPC-capable. It
 * then hands them to the view, all unchecked.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.family.base.IResponse
import com.calverex.smart.family.bean.TRoomBean
import com.calverex.smart.family.room.bean.RoomVideoDevBean
import com.calverex.smart.family.room.iview.IRoomSettingVideoDeviceFragment
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.ipc.panel.api.AbsCameraBizService

class RoomVideoDevicePresenter(
    context: Fragment,
    val view: IRoomSettingVideoDeviceFragment,
    val viewModel: RoomManagerViewModel
) : BasePresenter() {

    private val cameraServiceLazy = lazy {
        serviceOf(AbsCameraBizService::class)
    }

    /**
     * Nullable; if serviceOf yields null, every IPC check below is false and no device is listed.
     */
    val cameraService: AbsCameraBizService?
        get() = cameraServiceLazy.value

    init {
        viewModel.resultCode.observe(context) {
            view.hideLoadingDialog()
            // Result code 11 closes the page; any other code only hides the loading dialog.
            if (it == 11) {
                view.closePage()
            }
        }
        viewModel.errorMessage.observe(context) {
            view.hideLoadingDialog()
            if (it != null) view.showError(it)
        }
    }

    fun loadRoomVideoDevices(roomId: Long) {
        viewModel.getRoomDetail(roomId, object : IResponse<TRoomBean> {
            override fun onSuccess(room: TRoomBean) {
                val roomVideoList = ArrayList<RoomVideoDevBean>()
                val devicePlugin by lazy {
                    PluginManager.service(IThingDevicePlugin::class.java)
                }
                // With a non-empty filter list, only filtered IDs that also belong to the room are
                // checked, in the filter's order; otherwise every device of the room is checked,
                // in room order.
                if (CollectionUtils.isNotEmpty(viewModel.getFilterList())) {
                    val interactiveDevices = viewModel.getFilterDeviceIds()
                    val roomDeviceIds = room.ids.map { it.id }.toList()
                    interactiveDevices
                        .filter { it in roomDeviceIds }
                        .forEach { id ->
                            val deviceBean = devicePlugin.thingDeviceDataInstance.getDeviceBean(id)
                            // A device counts as video if either check is true; an ID with no
                            // device bean is skipped.
                            val isIPCDevice = cameraService?.isIpcDevice(id) == true ||
                                cameraService?.hasIpcCapacity(id) == true
                            deviceBean?.takeIf { isIPCDevice }?.let {
                                roomVideoList.add(
                                    RoomVideoDevBean(it.devId, it.name, it.iconUrl, false)
                                )
                            }
                        }
                } else {
                    room.ids.forEach { devInRoomBean ->
                        val deviceBean = devicePlugin.thingDeviceDataInstance.getDeviceBean(devInRoomBean.id)
                        deviceBean?.let {
                            val isIPCDevice = cameraService?.isIpcDevice(devInRoomBean.id) == true ||
                                cameraService?.hasIpcCapacity(devInRoomBean.id) == true
                            if (isIPCDevice) {
                                roomVideoList.add(
                                    RoomVideoDevBean(it.devId, it.name, it.iconUrl, false)
                                )
                            }
                            "getAllIpcDevice:$isIPCDevice"
                        }
                    }
                }
                view.showDevices(roomVideoList)
            }

            // A null message is ignored, so the view shows no error.
            override fun onError(errorCode: String?, errorMessage: String?) {
                errorMessage?.let {
                    view.showError(it)
                }
            }
        })
    }

    fun saveSelectedDevices(currentRoomId: Long, list: ArrayList<RoomVideoDevBean>?) {
        view.showLoadingDialog()
        viewModel.saveRoomDevices(currentRoomId,
            list?.filter { it.isChecked }?.map { it.devId }?.let {
                ArrayList(it)
            }
        )
    }
}
