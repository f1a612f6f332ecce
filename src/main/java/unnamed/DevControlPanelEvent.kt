package unnamed

import android.os.Bundle

/** Posted on the event bus to open the control panel of the device gwId. */
class DevControlPanelEvent(val gwId: String, val bundle: Bundle? = null)
