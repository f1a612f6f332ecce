package unnamed

import android.view.View
import android.widget.TextView

/** How far the scene log list has loaded: idle (more to load), loading the next page, or every log loaded. */
enum class LoadState3 {
    IDLE,
    REFRESHING,
    NO_MORE,
}

/** A row of the scene log list, as its footer holder reads it: the list's load state. */
class SceneLogItem(val loadState: LoadState3)

/** The scene log list's footer: one text. */
class LogFooterBinding(val footerText: TextView) {
    val root: View get() = footerText
}
