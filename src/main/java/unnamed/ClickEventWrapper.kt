package unnamed

import android.view.View

/** A banner page's tap: its own action, then the banner's (exposure or click report). */
class ClickEventWrapper(private val event: View.OnClickListener, private val listener: View.OnClickListener?) : View.OnClickListener {
    override fun onClick(v: View) {
        event.onClick(v)
        listener?.onClick(v)
    }
}
