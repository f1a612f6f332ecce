/*
 * Builds a toast through chained setters that each return the same instance, starting from
 * with(context) and ending in show(). show() reads the fields when it is called, so one instance
 * can be changed and shown again. Without an image it falls back to a plain text toast.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/** A toast with a text and, when given, an image above it; shown long when the duration (ms) is over 2 s. */
class CommonToast private constructor(private val context: Context) {
    private var text: CharSequence = ""
    private var image: Uri? = null
    private var duration: Int = 0

    /**
     * A null text becomes the empty string, so the toast never gets a null text.
     */
    fun setText(text: CharSequence?): CommonToast = apply { this.text = text ?: "" }

    fun setImage(image: Uri?): CommonToast = apply { this.image = image }

    fun setDuration(duration: Int): CommonToast = apply { this.duration = duration }

    fun show() {
        // 2000 gives a short toast and 2001 a long one; the exact count of milliseconds is
        // otherwise unused.
        val length = if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        // The mutable property is copied into a local so that the null check smart-casts it.
        val uri = image
        if (uri == null) {
            Toast.makeText(context, text, length).show()
            return
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(ImageView(context).apply { setImageURI(uri) })
            // Inside the TextView's apply, a bare text would be the TextView's own text, so the
            // toast's field is named explicitly.
            addView(TextView(context).apply { text = this@CommonToast.text })
        }
        @Suppress("DEPRECATION")
        Toast(context).apply {
            view = content
            setDuration(length)
        }.show()
    }

    companion object {
        @JvmStatic
        fun with(context: Context): CommonToast = CommonToast(context)
    }
}
