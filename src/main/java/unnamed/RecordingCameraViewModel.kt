/*
 * Fetches the cameras that can be bound to a sensor and flattens them into one display list
 * grouped by room. For each room the list holds a header bean built with 0 that carries the
 * roomId, then that room's cameras built with 1 and sorted by device display order, then a footer
 * built with 2. Rooms are visited in display order and then by roomId. Cameras with no room go
 * under a placeholder room. The fetched list, the link outcome and any SDK error text are
 * published through MutableLiveValue fields that observers read.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.sensor.CameraInfoBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomBean
import com.calverex.smart.homearmed.setting.bean.RecordingCameraBean
import java.util.TreeMap

class RecordingCameraViewModel : ViewModel() {
    /**
     * The flattened header, camera and footer rows. It is set to an empty list when the fetch
     * fails or returns nothing.
     */
    var cameraList = MutableLiveValue<List<RecordingCameraBean>>()
        private set
    var linkSuccess = MutableLiveValue<Boolean>()
        private set
    var cameraNames = MutableLiveValue<ArrayList<String>>()
        private set
    val errorMessage = MutableLiveValue<String>()

    fun loadBindableCameras(gid: Long, sensorId: String) {
        ThingSecuritySdk.getInstance().getBindableCameras(
            gid,
            sensorId,
            object : IThingSecurityResultCallback<ArrayList<CameraInfoBean>> {
                override fun onSuccess(result: ArrayList<CameraInfoBean>?) {
                    handleCameraResult(gid, result)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    // On failure the list is first reset to empty through the null path, and then
                    // the SDK message is posted.
                    handleCameraResult(gid, null)
                    errorMessage.value = errorMsg
                }
            })
    }

    private fun handleCameraResult(gid: Long, result: ArrayList<CameraInfoBean>?) {
        // A null result and an empty result both publish an empty list, so an earlier list does
        // not stay visible.
        if (result == null || result.isEmpty()) {
            cameraList.setValue(ArrayList<RecordingCameraBean>())
        } else {
            buildRecordingList(result)
        }
    }

    private fun buildRecordingList(deviceBeanList: List<CameraInfoBean>?) {
        // Rooms are keyed by display order, then by roomId, so two rooms with equal order keep
        // separate entries.
        val roomDeviceMap = TreeMap<RoomBean, MutableList<CameraInfoBean>>(Comparator { o1, o2 ->
            compareRoomOrder(
                o1,
                o2
            )
        })

        // Cameras without a room are grouped under a placeholder room ordered last
        val nullRoom = RoomBean()
        // Display order is compared first, so a real room whose order is also Int.MAX_VALUE is
        // placed against this placeholder by roomId, and the placeholder's Long.MAX_VALUE id puts
        // it after that room.
        nullRoom.setRoomId(Long.MAX_VALUE)
        nullRoom.setDisplayOrder(Int.MAX_VALUE)


        deviceBeanList?.forEach {
            val deviceRoomBean = ThingHomeSdk.getDataInstance().getDeviceRoomBean(it.getDeviceId())
            if (deviceRoomBean != null) {
                CameraGrouper.addToGroup(roomDeviceMap, deviceRoomBean, it)
            }
            else{
                CameraGrouper.addToGroup(roomDeviceMap, nullRoom, it)
            }
        }



        val recordingList = ArrayList<RecordingCameraBean>()
        // TreeMap iteration follows compareRoomOrder. For example, rooms with orders 2 and 0 yield
        // the header, cameras and footer of the order-0 room before those of the order-2 room.
        roomDeviceMap.forEach { (room, devices) ->
            val roomBean = RecordingCameraBean(0)
            roomBean.roomId = room.getRoomId()
            recordingList.add(roomBean)

            // A single camera needs no sort. Each comparison in DisplayOrderComparator makes two
            // SDK lookups.
            if (devices.size > 1) {
                devices.sortWith(DisplayOrderComparator())
            }

            devices.forEach {
                val recordingCameraBean = RecordingCameraBean(1)
                val deviceBean = ThingHomeSdk.getDataInstance()?.getDeviceBean(it.getDeviceId())

                recordingCameraBean.deviceId = it.getDeviceId()
                recordingCameraBean.deviceName = deviceBean?.name ?: ""
                recordingCameraBean.deviceUrl = deviceBean?.iconUrl ?: ""
                // A value of -1 marks a camera whose device bean is not in the SDK cache. In that
                // case the name and icon fall back to empty strings.
                recordingCameraBean.displayOrder = if (deviceBean == null) -1 else deviceBean.getDisplayOrder()
                recordingCameraBean.isSelect = it.isBindSensor()
                recordingCameraBean.cameraType = it.getType().value
                recordingList.add(recordingCameraBean)
            }

            val foot = RecordingCameraBean(2)
            recordingList.add(foot)
        }

        cameraList.value = recordingList
    }

    private fun compareRoomOrder(
        o1: RoomBean,
        o2: RoomBean
    ): Int {
        // Sorts in ascending display order and breaks ties by roomId. It returns 0 only when both
        // values match, and TreeMap then treats the two rooms as one key. For example, two rooms
        // with order 3 and ids 10 and 7 put id 7 first.
        if (o1.getDisplayOrder() > o2.getDisplayOrder()) {
            return 1
        } else if (o1.getDisplayOrder() == o2.getDisplayOrder()) {
            return o1.getRoomId().compareTo(o2.getRoomId())
        } else {
            return -1
        }
    }


    class DisplayOrderComparator : Comparator<CameraInfoBean> {
        override fun compare(o1: CameraInfoBean, o2: CameraInfoBean): Int {
            val deviceBean1 = ThingHomeSdk.getDataInstance()?.getDeviceBean(o1.getDeviceId())
            // A display order of -1 falls back to the home-level order. A missing device bean
            // gives null, and compareValues sorts null before any number. For example, a camera
            // with order -1 and home order 5, compared with a camera of order 2, compares as 5
            // against 2, so the second camera comes first.
            val order1 = if (deviceBean1 != null && deviceBean1.getDisplayOrder() == -1) deviceBean1.getHomeDisplayOrder() else deviceBean1?.getDisplayOrder()


            val deviceBean2 = ThingHomeSdk.getDataInstance()?.getDeviceBean(o2.getDeviceId())
            val order2 = if (deviceBean2 != null && deviceBean2.getDisplayOrder() == -1) deviceBean2.getHomeDisplayOrder() else deviceBean2?.getDisplayOrder()

            return compareValues(
                order1,
                order2
            )
        }
    }

    /**
     * Sends the chosen cameras to the SDK. Success sets linkSuccess to true. Failure only posts
     * the error text and leaves linkSuccess unchanged.
     */
    fun linkCameras(
        gid: Long,
        sensorId: String,
        cameraInfoBeans: List<CameraInfoBean>,
        productId: String,
        ruleId: String
    ) {

        ThingSecuritySdk.getInstance().linkCamerasToSensor(gid, sensorId, cameraInfoBeans,
            object : IThingSecurityResultCallback<String> {
                override fun onSuccess(s: String?) {
                    linkSuccess.value = true
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    errorMessage.setValue(errorMsg)
                }
            })
    }
}
