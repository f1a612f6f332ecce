/*
 * Builds a one-off toast step by step: Builder.create or with gives a fresh instance, the chained
 * setters each return that same instance after filling a field, and show reads the fields at the
 * end, so show must come last in the chain.
 */
package unnamed

import android.content.Context
import android.widget.Toast

/** A short toast of a kind (success, alarm, ...) with a message: TipToast.builder.create(context).type(..).message(..).show(). */
class TipToast private constructor(private val context: Context) {
    private var type: ToastType = ToastType.SUCCESS
    private var message: CharSequence = ""
    /**
     * Milliseconds, 0 by default, which show turns into the short length.
     */
    private var duration: Int = 0

    fun type(type: ToastType): TipToast = apply { this.type = type }

    fun message(message: CharSequence?): TipToast = apply { this.message = message ?: "" }

    /**
     * text, setText and setMessage all route to message, so a null from any of them becomes the
     * empty string.
     */
    fun text(text: CharSequence?): TipToast = message(text)

    fun setType(type: ToastType): TipToast = type(type)

    fun setText(text: CharSequence?): TipToast = message(text)

    fun setMessage(message: CharSequence?): TipToast = message(message)

    /** How long it shows, in ms: long when over 2 s. */
    fun setDuration(duration: Int): TipToast = apply { this.duration = duration }

    fun show() {
        // Nothing shows for an empty message, which is also what a null message became. Example:
        // duration 2000 gives LENGTH_SHORT, 2001 gives LENGTH_LONG.
        if (message.isEmpty()) return
        Toast.makeText(context, message, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    class Builder internal constructor() {
        fun create(context: Context): TipToast = TipToast(context)
    }

    companion object {
        @JvmField
        val builder = Builder()

        @JvmStatic
        fun with(context: Context): TipToast = TipToast(context)
    }
}
