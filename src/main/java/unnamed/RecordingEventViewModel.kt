/*
 * Loads the home's sensors that can be bound to recordings and flattens them into the row list
 * that the event recording page observes. loadEvents asks the security SDK asynchronously. Its
 * callback sets eventList; on failure it sets an empty list and the error text. Room and device
 * details come from the home data cache.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.bean.sensor.SensorBean
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.setting.bean.RecordingEventBean

/**
 * The sensors of a home that can trigger a camera recording, as the event recording page lists them: a tip row, then
 * each room (by its display order; sensors in no room last) as a header, its sensors and a footer.
 */
class RecordingEventViewModel : ViewModel() {
    val eventList = MutableLiveData<List<RecordingEventBean>>()
    val errorMessage = MutableLiveData<String>()

    fun loadEvents(homeId: Long) {
        ThingSecuritySdk.getInstance().getBindableSensors(homeId, object : IThingSecurityResultCallback<ArrayList<SensorBean>> {
            override fun onSuccess(result: ArrayList<SensorBean>?) {
                // A null result counts as no sensors, which gives an empty list without even the
                // tip row.
                eventList.value = buildList(result.orEmpty())
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // The list is cleared before the error is posted, so the page keeps no stale rows.
                eventList.value = emptyList()
                errorMessage.value = errorMsg
            }
        })
    }

    private fun buildList(sensors: List<SensorBean>): List<RecordingEventBean> {
        if (sensors.isEmpty()) return emptyList()
        val data = ThingHomeSdk.getDataInstance()
        // Sensors without a room get the key Long.MAX_VALUE, which marks the no-room group.
        val byRoom = sensors.groupBy { data.getDeviceRoomBean(it.devId)?.roomId ?: Long.MAX_VALUE }
        // false sorts before true, so the no-room group comes last; a room with no known order
        // counts as 0.
        val rooms = byRoom.keys.sortedWith(compareBy({ it == Long.MAX_VALUE }, { data.getRoomBean(it)?.displayOrder ?: 0 }))
        val out = mutableListOf(RecordingEventBean(RecordingEventBean.topTypeTip))
        for (roomId in rooms) {
            out.add(RecordingEventBean(RecordingEventBean.topType).also { it.roomId = roomId })
            byRoom[roomId].orEmpty().forEachIndexed { index, sensor ->
                val device = data.getDeviceBean(sensor.devId)
                out.add(RecordingEventBean(RecordingEventBean.middleType).also {
                    it.deviceId = sensor.devId
                    it.deviceName = sensor.name ?: ""
                    it.productId = device?.productId ?: ""
                    it.deviceUrl = device?.iconUrl ?: ""
                    it.roomId = roomId
                    // The sensor's 0-based position within its room, in the order the SDK returned
                    // it.
                    it.disPlayOrder = index
                })
            }
            out.add(RecordingEventBean(RecordingEventBean.bottomType).also { it.roomId = roomId })
        }
        return out
    }
}
