package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A button row: the item view is the button's text view, showing the cell's title. */
class ButtonTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(model: CellModel) {
        (itemView as TextView).text = model.title
    }

    /** The same row for a one-line text model (the centre's temporary exit button). */
    fun bindItem(model: TextCellModel) {
        (itemView as TextView).text = model.title
    }
}
