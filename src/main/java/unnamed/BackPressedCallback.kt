package unnamed

import androidx.activity.OnBackPressedCallback

/** A back-press handler for an activity's or fragment's back dispatcher (enabled as given). */
abstract class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled)
