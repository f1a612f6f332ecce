package unnamed

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The security settings pages' plain dialog: a title, a content view and one button (the delay
 * page only makes one). prepare() lays it out; the setters fill it.
 */
class IpcDialog(context: Context) : Dialog(context) {
    private val title = TextView(context).apply { gravity = Gravity.CENTER; textSize = 17f }
    private val content = LinearLayout(context)
    private val button = TextView(context).apply { gravity = Gravity.CENTER; textSize = 16f }
    private val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(title)
        addView(content)
        addView(button)
    }

    fun prepare() {
        setContentView(root)
    }

    fun setDialogTitle(text: String) {
        title.text = text
    }

    fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    /** The content view, with [minHeightDp] as its least height. */
    fun setContent(view: View, minHeightDp: Int) {
        content.removeAllViews()
        content.minimumHeight = (minHeightDp * context.resources.displayMetrics.density).toInt()
        content.addView(view)
    }

    fun setButtonText(text: String) {
        button.text = text
    }

    /** One button across the dialog's width. */
    fun setSingleButton() {
        button.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun setOnButtonClick(action: () -> Unit) {
        button.setOnClickListener { action() }
    }
}
