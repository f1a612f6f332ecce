package com.calverex.smart.multimedia.qrcode.api.bean

import android.content.Context
import com.calverex.smart.multimedia.qrcode.R
import unnamed.BaseCaptureActivity

/**
 * One button under the scanner's viewfinder: its icon, its title and what a tap does (called with
 * the scanner page and the item).
 */
class ScanActionItem(
    val iconRes: Int,
    val titleRes: Int,
    val action: ((Context, ScanActionItem) -> Unit)?,
) {
    object Builder {
        /** Picks a picture from the gallery and decodes the code in it. */
        @JvmStatic
        fun albumItem(): ScanActionItem =
            ScanActionItem(R.drawable.ic_scan_code_photo, R.string.scan_action_album) { context, _ ->
                (context as? BaseCaptureActivity)?.pickImage()
            }

        /** Switches the camera's torch. */
        @JvmStatic
        fun torchItem(): ScanActionItem =
            ScanActionItem(R.drawable.ic_scan_code_torch_close, R.string.scan_action_torch) { context, _ ->
                (context as? BaseCaptureActivity)?.stopCapture()
            }

        /** Types the code in by hand: [action] opens the input page. */
        @JvmStatic
        fun keyboardItem(action: (Context, ScanActionItem) -> Unit): ScanActionItem =
            ScanActionItem(R.drawable.ic_scan_code_keyboard, R.string.scan_action_keyboard, action)
    }
}
