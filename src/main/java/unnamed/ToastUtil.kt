/*
 * A central toast helper. Each entry point resolves a context through ctx, drops a null or empty
 * message, and ends in a platform Toast. The aliases pass straight through to show, makeText or
 * showIconToast. makeText and makeToast return the toast unshown, so the caller calls show.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.FrameLayout
import android.widget.Toast

/**
 * Short messages to the user as toasts. An empty message shows nothing.
 */
object ToastUtil {

    /**
     * Prefers the application context of the given context. With a null context it falls back to
     * the application from ServiceLocator. When neither exists it returns null, and every caller
     * then does nothing.
     */
    private fun ctx(context: Context?): Context? = context?.applicationContext ?: ServiceLocator.getApplication()

    @JvmStatic
    @JvmOverloads
    fun show(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        val c = ctx(context) ?: return
        if (message.isNullOrEmpty()) return
        Toast.makeText(c, message, duration).show()
    }

    @JvmStatic
    fun show(context: Context?, messageRes: Int) {
        val c = ctx(context) ?: return
        // The string is looked up before the empty check. An unknown resource id therefore fails
        // in getString instead of being skipped.
        show(c, c.getString(messageRes))
    }

    @JvmStatic
    fun show(messageRes: Int) = show(null, messageRes)

    @JvmStatic
    fun show(message: CharSequence?) = show(null, message)

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showToast(context: Context?, messageRes: Int) = show(context, messageRes)

    /** A toast of its kind; the kinds share the plain toast. */
    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, type: ToastType) = show(context, message)

    @JvmStatic
    fun showToast(message: CharSequence?) = show(null, message)

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, duration: Int, gravity: Int) {
        // Shows the toast only when makeText returned one, that is, for a context and a non-empty
        // message.
        makeText(context, message, duration, gravity, 0, 0)?.show()
    }

    @JvmStatic
    fun showShort(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showError(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showMessage(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showText(context: Context?, message: CharSequence?) = show(context, message)

    /**
     * A toast at a given place on screen; null for an empty message.
     */
    @JvmStatic
    fun makeText(context: Context?, message: CharSequence?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int): Toast? {
        val c = ctx(context) ?: return null
        if (message.isNullOrEmpty()) return null
        return Toast.makeText(c, message, duration).apply { setGravity(gravity, xOffset, yOffset) }
    }

    /**
     * As [makeText], with its own view: a frame holding the message's text view, which the caller may
     * restyle (its background, the text's colour).
     */
    @JvmStatic
    fun makeToast(context: Context?, message: CharSequence?, duration: Int, gravity: Int, xOffset: Int, yOffset: Int): Toast? {
        val c = ctx(context) ?: return null
        if (message.isNullOrEmpty()) return null
        // 12 dp in pixels, truncated to an integer; for example, density 2.75 gives 33 px.
        val pad = (12 * c.resources.displayMetrics.density).toInt()
        val frame = FrameLayout(c).apply {
            setPadding(pad, pad, pad, pad)
            addView(TextView(c).apply { text = message })
        }
        // Setting a custom toast view is a deprecated platform call, and the annotation silences
        // its warning.
        @Suppress("DEPRECATION")
        return Toast(c).apply {
            view = frame
            this.duration = duration
            setGravity(gravity, xOffset, yOffset)
        }
    }

    /**
     * A centred toast with an icon above the message.
     */
    @JvmStatic
    fun showIconToast(context: Context?, message: CharSequence?, iconRes: Int) {
        val c = ctx(context) ?: return
        if (message.isNullOrEmpty()) return
        val density = c.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val content = LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                // An alpha of 0xCC is 204 of 255, a mostly opaque black behind the white text.
                setColor(Color.argb(0xCC, 0, 0, 0))
                // Unlike the padding, the 8 dp corner radius stays a float and is not truncated.
                cornerRadius = 8 * density
            }
            // An icon id of 0 leaves the image out, so only the text shows.
            if (iconRes != 0) addView(ImageView(c).apply { setImageResource(iconRes) })
            addView(TextView(c).apply {
                text = message
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
            })
        }
        @Suppress("DEPRECATION")
        Toast(c).apply {
            view = content
            // Inside apply this sets the Toast's own duration, always short for icon toasts.
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }

    @JvmStatic
    fun showWithIcon(context: Context?, message: CharSequence?, iconRes: Int) = showIconToast(context, message, iconRes)
}
