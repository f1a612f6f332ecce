/*
 * Turns a posted notification into one line of text tagged as a message. The title and text are
 * trimmed, and either one alone is used when the other is empty.
 */
package unnamed

import android.app.Notification
import android.service.notification.StatusBarNotification

/** A posted notification's text to forward: "title: text" (or the one present), as a message. */
object NotificationParser {
    @JvmStatic
    fun parse(sbn: StatusBarNotification): Pair<String?, NotifyType>? {
        // A notification with no extras yields null, so nothing is forwarded.
        val extras = sbn.notification?.extras ?: return null
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.trim().orEmpty()
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()?.trim().orEmpty()
        val content = when {
            // When both are blank after trimming, the result is null rather than an empty message.
            title.isEmpty() && text.isEmpty() -> return null
            title.isEmpty() -> text
            text.isEmpty() -> title
            else -> "$title: $text"
        }
        return Pair(content, NotifyType.MESSAGE)
    }
}
