package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The security pages' bottom sheet: a titled dialog across the screen's bottom edge that holds one chooser view
 * (the hosting camera choice's alarm style list, the location pages' region selectors).
 */
class BottomDialog private constructor(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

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
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            return dialog
        }
    }
}
