/*
 * Adapter for a one-column list of text labels in which one row is highlighted. Each bind sets the
 * label, then compares the row with checkedPosition to pick the selected or normal color and a
 * bold or normal typeface. A tap only reports the row to the callback, and the owner moves the
 * highlight through setCheckedPosition.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.devicelist.interfaces.IHandClickCallBack
import com.calverex.smart.activator.ui.kit.R as UiKitR

class HandLeftAdapter(
    private val context: Context?,
    private val strings: ArrayList<String>,
    private val callBack: IHandClickCallBack
) : RecyclerView.Adapter<HandLeftAdapter.HandViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted until the owner changes it; a value outside the
     * list highlights no row.
     */
    private var checkedPosition = 0
    private fun getSelectedColor(holder: HandViewHolder): Int {
        return ContextCompat.getColor(
            holder.itemView.context,
            UiKitR.color.d
        )
    }

    private fun getNormalColor(holder: HandViewHolder): Int {
        return ContextCompat.getColor(
            holder.itemView.context,
            UiKitR.color.f
        )
    }

    override fun getItemCount(): Int {
        return strings.size
    }

    override fun onBindViewHolder(holder: HandViewHolder, position: Int) {
        // Every text view access is skipped when the view is null, so a layout without that view
        // still binds its click listener.
        val name = strings[holder.layoutPosition]
        if (holder.getTextView() != null) {
            holder.getTextView()?.text = name
        }
        // Both branches set color and typeface, so a recycled row never keeps the previous row's
        // style.
        if (position == checkedPosition) {
            if (holder.getTextView() != null) {
                holder.getTextView()?.setTextColor(getSelectedColor(holder))
            }
            if (holder.getTextView() != null) {
                holder.getTextView()?.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
            }
        } else {
            if (holder.getTextView() != null) {
                holder.getTextView()?.setTextColor(getNormalColor(holder))
            }
            if (holder.getTextView() != null) {
                holder.getTextView()?.typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        holder.itemView.contentDescription = context?.getString(R.string.l)
        // The position is read at click time, not at bind time, so the callback gets the row's
        // current layout position.
        holder.itemView.setOnClickListener {
            callBack.onHandClick(holder.layoutPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HandViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.n, parent, false)
        return HandViewHolder(view)
    }

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        // Rebinds every row so both the old and the new highlighted rows are restyled.
        notifyDataSetChanged()
    }

    class HandViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
        private val container: RelativeLayout? = itemView.findViewById(R.id.H)
        private val textView: AppCompatTextView? = itemView.findViewById(R.id.Z)

        fun getTextView(): AppCompatTextView? {
            return textView
        }
    }
}
