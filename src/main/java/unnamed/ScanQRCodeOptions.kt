/*
 * Holds QR scan settings. The defaults are album and torch actions, a tip read from app resources
 * when the object is created, visible action titles, and the Default support type.
 */
package unnamed

import com.calverex.smart.multimedia.qrcode.R
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem
import com.calverex.smart.sdk.ThingBaseSdk

data class ScanQRCodeOptions(
    var actionItems: MutableList<ScanActionItem>? = arrayListOf(
        ScanActionItem.Builder.albumItem(), ScanActionItem.Builder.torchItem()
    ),
    var tips: String? = ThingBaseSdk.getApplication().getString(R.string.c),
    var displayActionTitle: Boolean = true,
    var supportType: SupportType = SupportType.Default
)
