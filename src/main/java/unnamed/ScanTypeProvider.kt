package unnamed

import com.calverex.smart.android.ble.api.ScanType

/** The Bluetooth scan kinds a pairing search asks for. */
object ScanTypeProvider {
    @JvmStatic
    fun getBleScanTypes(): ArrayList<ScanType> = arrayListOf(ScanType.SINGLE)
}
