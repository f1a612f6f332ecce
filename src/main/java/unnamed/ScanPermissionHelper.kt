package unnamed

import com.calverex.smart.android.ble.api.ScanType

/** The Bluetooth scan kinds the add-device home's auto scan asks for. */
object ScanPermissionHelper {
    @JvmStatic
    fun getBluetoothScanTypes(): List<ScanType> =
        listOf(ScanType.SINGLE, ScanType.MESH, ScanType.SIG_MESH, ScanType.THING_BEACON)
}
