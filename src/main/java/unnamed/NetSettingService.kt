package unnamed

import android.content.Context
import com.calverex.smart.device.net.usecase.api.callback.RouteCallBack
import com.calverex.smart.device.net.usecase.api.service.AbsNetSettingService

/** Opens the device network page through the network settings use case. */
class NetSettingService : AbsNetSettingService() {
    override fun openBackupNetwork(context: Context, devId: String, callBack: RouteCallBack) {
        DeviceNetSettingUsecase().openDeviceNetInfo(context, devId, callBack)
    }
}
