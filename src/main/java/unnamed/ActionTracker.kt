package unnamed

/** The home's automatic device discovery, under the name the homepage gives it. */
typealias ActionTracker = com.calverex.smart.activator.device.discover.presenter.ThingDeviceDiscoverManager
