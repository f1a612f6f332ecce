/*
 * Builds the dialog's view in code on every call: a padded white column with, for each page, its
 * title and a sideways-scrolling row of tappable choices. Palette pages give colour strings shown
 * as round swatches, background pages give image addresses shown as text, and other page types get
 * an empty row. A tap passes the raw string to onChoose; the click handler itself does not close
 * the dialog.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypeChooseBG
import com.calverex.smart.uispecs.component.dialog.bean.LightContentTypePaletteBean
import com.calverex.smart.uispecs.component.dialog.bean.LightContentViewPagerBean
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * The light scene steps' choice dialog: each page's title and its choices (a palette's colours as swatches, the
 * background pictures by address); a tap hands the choice to the listener's onChoose.
 */
object DialogLauncher {
    @JvmStatic
    fun show(
        activity: Activity?,
        pages: List<LightContentViewPagerBean>,
        listener: FamilyDialogUtils.SingleChooseConfirmAndCancelListener
    ): Dialog? {
        // No dialog, and null returned, for a missing or finishing activity.
        if (activity == null || activity.isFinishing) return null
        val density = activity.resources.displayMetrics.density
        // 16 dp in pixels, e.g. 32 px at density 2; each choice gets half of it.
        val padding = (16 * density).toInt()
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        for (page in pages) {
            root.addView(TextView(activity).apply { text = page.title })
            val row = LinearLayout(activity).apply { orientation = LinearLayout.HORIZONTAL }
            val choices: List<Pair<String, Int?>> = when (val bean = page.contentTypeViewBean) {
                is LightContentTypePaletteBean -> bean.colors.map { it to LightColorUtils.parseColor(it) }
                is LightContentTypeChooseBG -> bean.imageUris.map { it to null }
                else -> emptyList()
            }
            for ((value, color) in choices) {
                val choice = TextView(activity).apply {
                    setPadding(padding / 2, padding / 2, padding / 2, padding / 2)
                    // A null colour makes the choice a text label showing the string itself.
                    if (color != null) {
                        background = GradientDrawable().apply { setColor(color); shape = GradientDrawable.OVAL }
                        // The swatch has no text, so a 32 dp minimum (96 px at density 3) gives it
                        // a visible, tappable size.
                        minWidth = (32 * density).toInt()
                        minHeight = (32 * density).toInt()
                    } else {
                        text = value
                    }
                    setOnClickListener { listener.onChoose(value) }
                }
                row.addView(choice, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            // Wrapping the row lets a long list scroll sideways instead of squeezing the choices.
            root.addView(HorizontalScrollView(activity).apply { addView(row) })
        }
        val dialog = Dialog(activity)
        dialog.setContentView(root)
        // An outside tap cancels the dialog, which creates nothing for the listener.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }
}
