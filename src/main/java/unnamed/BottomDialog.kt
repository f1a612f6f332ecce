package unnamed

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.activator.ui.kit.dialog.BaseBottomDialog

/**
 * The security pages' bottom sheet: a titled dialog across the screen's bottom edge that holds one chooser view
 * (the hosting camera choice's alarm style list, the location pages' region selectors).
 */
class BottomDialog private constructor(context: Context) : BaseBottomDialog(context) {

    /** Builds the sheet around [contentView] under [title]; [height] is the window's height (wrap content unless given). */
    class BottomLocationDialogBuilder @JvmOverloads constructor(
        private val context: Context,
        private val contentView: View,
        private val title: String,
        private val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    ) {
        fun build(): BottomDialog {
            val dialog = BottomDialog(context)
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
            }
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            root.addView(TextView(context).apply {
                text = title
                textSize = 16f
                setTextColor(Color.parseColor("#FF212121"))
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
            })
            (contentView.parent as? ViewGroup)?.removeView(contentView)
            root.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            dialog.setContentView(root)
            dialog.initRootLayout(null, dialog.window)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            return dialog
        }
    }
}
