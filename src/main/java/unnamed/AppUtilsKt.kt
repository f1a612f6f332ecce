/*
 * Helpers for an Android screen that copy text to the clipboard marked as sensitive, read the
 * app's version name, open an email chooser prefilled with feedback text, and tint a drawable. The
 * clipboard and email helpers report their outcome to the user through ToastUtil toasts and do not
 * return a status to the caller.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.calverex.netdiagnosis.R

fun copyToClipboard(context: Context, content: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as
            ClipboardManager

    // Any exception thrown while building or setting the clip is caught here. Its message is shown
    // as a toast, or "error" when the message is null, so the exception never reaches the caller.
    runCatching {
        val clipData = ClipData.newPlainText("text", content)
        // The sensitive-content extra is attached only on API 24 and above, where ClipDescription
        // extras exist. Older devices get a plain clip.
        if (Build.VERSION.SDK_INT >= 24) {
            clipData.description.extras = PersistableBundle().apply {
                putBoolean("android.content.extra.IS_SENSITIVE", true)
            }
        }
        clipboard.setPrimaryClip(clipData)

        ToastUtil.showToast(context, context.getString(R.string.b))
    }.onFailure {
        ToastUtil.showToast(context, it.message ?: "error")
    }
}

fun getAppVersionName(context: Context): String {
    val pm = context.applicationContext.packageManager
    val pinfo = pm.getPackageInfo(context.applicationContext.packageName, 0)
    return pinfo.versionName
}

fun sendFeedbackEmail(context: Context, content: String, emailAddress: String?) {
    // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps.
    val emailIntent = Intent(Intent.ACTION_SENDTO)
    emailIntent.data = Uri.parse("mailto:")
    // With a null address the recipient field is left empty for the user to fill in.
    if (emailAddress != null) {
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
    }
    emailIntent.putExtra(Intent.EXTRA_CC, arrayOf(""))
    emailIntent.putExtra(Intent.EXTRA_BCC, arrayOf(""))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.n))
    emailIntent.putExtra(Intent.EXTRA_TEXT, content)

    // If no activity can handle the chooser intent, the failure is shown as a toast.
    try {
        context.startActivity(
            Intent.createChooser(emailIntent, context.getString(R.string.a))
        )
    } catch (e: ActivityNotFoundException) {
        ToastUtil.showToast(context, context.getString(R.string.u))
    }
}

/**
 * The tint list is applied to the wrapped drawable, and the receiver itself is returned so that
 * calls can be chained.
 */
fun android.graphics.drawable.Drawable.tintDrawable(@ColorInt color: Int) =
    apply {
        // 设置着色
        DrawableCompat.setTintList(DrawableCompat.wrap(this),
            ColorStateList.valueOf(color))
    }
