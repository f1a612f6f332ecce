/*
 * Everything set before the dialog is shown is kept in fields and applied in onCreate, which sets
 * the shared layout, moves the subclass's view into the content frame and wires both buttons.
 * After creation only the title is written straight to its view; the cancel and confirm texts and
 * the confirm listener are read as they stand at creation.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import com.example.smarthome.R

/**
 * A dialog of a title, the subclass's content (getContentView) and a cancel and a confirm button;
 * cancel closes it, confirm runs the confirm listener and closes it when the listener was set to.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {
    private var title: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var dismissOnConfirm = true
    private var onConfirm: (() -> Unit)? = null
    /**
     * Becomes true once onCreate has set the layout, so setDialogTitle knows the title view can be
     * found.
     */
    private var created = false

    abstract fun getContentView(): View

    fun setDialogTitle(title: CharSequence?) {
        this.title = title
        if (created) show(findViewById(R.id.security_dialog_title), title)
    }

    fun setCancelText(text: CharSequence?) {
        cancelText = text
    }

    fun setConfirmText(text: CharSequence?) {
        confirmText = text
    }

    /**
     * dismiss defaults to true when this is never called, so confirm then closes the dialog with
     * no listener run.
     */
    fun setOnConfirmListener(dismiss: Boolean, listener: () -> Unit) {
        dismissOnConfirm = dismiss
        onConfirm = listener
    }

    private fun show(view: TextView, text: CharSequence?) {
        view.text = text
        // A null or empty text hides the view, so an unset title takes no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.security_base_dialog)
        created = true
        val content = getContentView()
        (content.parent as? ViewGroup)?.removeView(content)
        findViewById<FrameLayout>(R.id.security_dialog_content).addView(content)
        show(findViewById(R.id.security_dialog_title), title)
        findViewById<TextView>(R.id.security_dialog_cancel).apply {
            // Null keeps the label the layout gives the button.
            if (cancelText != null) text = cancelText
            setOnClickListener { dismiss() }
        }
        findViewById<TextView>(R.id.security_dialog_confirm).apply {
            if (confirmText != null) text = confirmText
            setOnClickListener {
                onConfirm?.invoke()
                if (dismissOnConfirm) dismiss()
            }
        }
    }
}
