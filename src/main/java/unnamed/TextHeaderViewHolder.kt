/*
 * Binds ColoredTextItem into a bare TextView header.
 */
package unnamed

import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A group's header text (ColoredTextItem): its text in the item's colour, at least heightDp high. */
class TextHeaderViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {

    /**
     * The layout's own colour list is saved first, so a reused row given an item without colour
     * gets it back.
     */
    private val defaultTextColors = textView.textColors

    fun bind(item: ColoredTextItem) {
        textView.text = item.text
        textView.minHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, item.heightDp.toFloat(), textView.resources.displayMetrics
        ).toInt()
        // Colour 0 means none; any other value is a colour resource id.
        if (item.color != 0) textView.setTextColor(ContextCompat.getColor(textView.context, item.color))
        else textView.setTextColor(defaultTextColors)
    }
}
