package com.calverex.smart.scene.source

/** The scene part's device data source, as DeviceDataSourceFactory provides it; no line calls a member of it. */
interface DeviceDataSource
