package unnamed

import com.calverex.smart.homepage.repo.api.impl.HomeDeviceCoreProxy

/** The device list's device core proxy: the home repository's. */
typealias DeviceCoreProxy = HomeDeviceCoreProxy
