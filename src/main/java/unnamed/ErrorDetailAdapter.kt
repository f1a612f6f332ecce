/*
 * Lists an error's advice steps in a RecyclerView; each row is one TextView made in code, the
 * step's icon as its start drawable beside its text.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.search.result.bean.ErrorInfoBean

/** An activation error's advice: one row a step, its icon before its text. */
class ErrorDetailAdapter(
    private val context: Context,
    private val items: List<ErrorInfoBean.ErrorDisplayBean>
) : RecyclerView.Adapter<ErrorDetailAdapter.RowHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val text = TextView(context)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // One 8dp value in pixels pads the row top and bottom and spaces the icon from the text.
        val pad = DisplayUtils.dpToPx(context, 8f)
        text.setPadding(0, pad, 0, pad)
        text.compoundDrawablePadding = pad
        text.gravity = Gravity.CENTER_VERTICAL
        return RowHolder(text)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        // The start side keeps the icon before the text in right-to-left layouts too; the zeros
        // leave the other sides empty.
        holder.text.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
        holder.text.setText(item.text)
    }

    override fun getItemCount(): Int = items.size

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
