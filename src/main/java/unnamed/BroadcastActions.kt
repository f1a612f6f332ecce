package unnamed

import java.security.MessageDigest

/** The system notification service's helpers: package names are compared by their MD5 (hex). */
object BroadcastActions {
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** The in-app broadcast that carries a forwarded system notification. */
    @JvmStatic
    fun notifyAction(context: android.content.Context): String = context.packageName + ".action.SYSTEM_NOTIFY"
}
