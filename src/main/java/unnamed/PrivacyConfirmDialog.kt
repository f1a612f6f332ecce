/*
 * Builds the dialog's layout in code: a vertical column with the title, the content text and the
 * action button. The content is set after construction through setContent.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.login.R

/**
 * The guide page's tip: the phone number this phone can log in with, and a button to go on with
 * it (onClick).
 */
class PrivacyConfirmDialog(
    context: Context,
    title: String?,
    cancelable: Boolean,
    onClick: View.OnClickListener
) : Dialog(context) {
    private val titleView = TextView(context)
    private val contentView = TextView(context)

    init {
        setCancelable(cancelable)
        // 24 dp turned into pixels. For example, density 2.75 gives 66 px of padding on every
        // side.
        val padding = (context.resources.displayMetrics.density * 24).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // A null or empty title falls back to the login tip title resource.
        titleView.text = if (title.isNullOrEmpty()) context.getString(R.string.login_tip_title) else title
        titleView.textSize = 18f
        root.addView(titleView)
        root.addView(contentView)
        root.addView(Button(context).apply {
            text = context.getString(R.string.login_tip_action)
            setOnClickListener {
                // Dismissed before the callback runs, so the dialog closes whatever onClick does.
                dismiss()
                onClick.onClick(it)
            }
        })
        setContentView(root)
    }

    /**
     * Can be called before or after the dialog shows. A null clears the text.
     */
    fun setContent(content: String?) {
        contentView.text = content
    }
}
