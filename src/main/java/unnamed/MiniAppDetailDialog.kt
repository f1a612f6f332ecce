package unnamed

import android.app.Activity
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * The mini app's detail dialog, opened from the info dialog's detail entry. That entry is never
 * offered (MiniAppUtils.isDetailEntryVisible) and no line tells what the dialog shows: it shows nothing.
 */
class MiniAppDetailDialog(private val activity: Activity, private val miniApp: MiniApp) {
    fun show() {
    }
}
