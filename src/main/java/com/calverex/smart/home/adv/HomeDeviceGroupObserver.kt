package com.calverex.smart.home.adv

/** The card home's device and group observer: the one the room-tag home uses too. */
internal typealias HomeDeviceGroupObserver = unnamed.DeviceStatusHandler
