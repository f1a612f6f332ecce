package unnamed

import com.calverex.smart.device.list.api.bean.ClientDpUiBean
import com.calverex.smart.device.list.api.bean.SensorUIBean

/** One entity's data points as cards show them, for one list update (tag). */
data class DeviceDpState(
    val entityId: String,
    val tag: Long,
    val switchStatus: Int,
    val switchType: Int,
    val operateDps: List<ClientDpUiBean>?,
    val displayDps: List<SensorUIBean>?,
    val switchIds: List<String>?,
)
