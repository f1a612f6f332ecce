package unnamed

import android.view.View
import android.widget.TextView

/** A row of a page that shows a value on its right (its info text) and takes clicks. */
class InfoCell(val view: View, private val info: TextView) {
    fun setInfoText(text: CharSequence?) {
        info.text = text
    }

    fun setOnClickListener(listener: View.OnClickListener) = view.setOnClickListener(listener)
}
