package com.calverex.smart.ota.ui.kit.bean

/**
 * How a device takes its firmware: over its own Wi-Fi link to the cloud, over Bluetooth from the
 * phone, through a mesh, a gateway's star network (GalaxyLink), a direct link, or as a beacon.
 */
sealed class OtaMethod

object WifiMethod : OtaMethod()

object SingleBleMethod : OtaMethod()

object MeshMethod : OtaMethod()

object GalaxyLinkMethod : OtaMethod()

object DirectConnectionMethod : OtaMethod()

object BeaconMethod : OtaMethod()
