package unnamed

import androidx.lifecycle.LiveData

/** The switch chooser's one-off events (a failed request, a confirmed choice): the multi-control page's model. */
typealias PanelSmartSwitchViewModel = BleGatewayViewModel

fun BleGatewayViewModel.getErrorEvent(): LiveData<SingleUseHolder<DeviceErrorInfo>> = updateResult

fun BleGatewayViewModel.getSuccessEvent(): LiveData<SingleUseHolder<String>> = successResult
