package unnamed

import com.calverex.device.base.info.api.custom.callback.IUpdateDevImageCallBack

/** Hands a custom icon editor (AbsDevEditCustomService.uploadDeviceImage) the edit page's view model. */
class DevEditCallback(val viewModel: DeviceEditViewModel) : IUpdateDevImageCallBack
