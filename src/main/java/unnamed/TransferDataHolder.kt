package unnamed

import android.content.Intent

/**
 * A process-wide mutable holder for an Intent, a device id and a group id, shared by every caller
 * of the singleton.
 */
object TransferDataHolder {
    var intent: Intent? = null

    var devId: String? = ""

    var groupId: Long? = -1L
}
