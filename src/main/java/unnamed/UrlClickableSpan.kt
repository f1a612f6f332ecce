package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link in an agreement text. The address is a route name ("privacyPage", "userProtocalPage")
 * or a web url; a tap opens it through the Router.
 */
class UrlClickableSpan(private val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (url.isNullOrEmpty()) return
        Router.open(Router.make(widget.context, url))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
