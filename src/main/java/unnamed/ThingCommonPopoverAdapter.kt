/*
 * Holds the popover's options and binds one row per option. Each row shows the option's icon,
 * hidden when the icon is switched off or gives no drawable, and its text. When the icon also
 * carries a label style, that style sets the text's colour, weight and size. A tap reports the
 * row's current index and text to the listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.graphics.Typeface
import com.calverex.smart.uicommoncomponents.R
import com.calverex.smart.widget.common.popover.IThingCommonPopoverItemListener
import com.calverex.smart.widget.common.popover.option.text.IThingCommonPopoverOptionLabelTextIcon

/** The rows of a list popover: each option's icon and text; a tap reports its index and text. */
class ThingCommonPopoverAdapter : RecyclerView.Adapter<ThingCommonPopoverAdapter.Holder>() {
    private val options = ArrayList<ThingCommonPopoverOption>()
    private var listener: IThingCommonPopoverItemListener? = null
    private var iconVisible = true

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.popover_item_icon)
        val text: TextView = view.findViewById(R.id.popover_item_text)
    }

    fun setOptions(options: List<ThingCommonPopoverOption>) {
        // The list is copied before clearing, so passing in a list that is this adapter's own
        // options does not empty it first.
        val copy = ArrayList(options)
        this.options.clear()
        this.options.addAll(copy)
        notifyDataSetChanged()
    }

    fun setListener(listener: IThingCommonPopoverItemListener?) {
        this.listener = listener
    }

    fun setIconVisible(visible: Boolean) {
        iconVisible = visible
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.thing_common_popover_item, parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        val drawable = option.icon?.getDrawable()
        holder.icon.setImageDrawable(drawable)
        // The icon is hidden when icons are switched off or the option gives no drawable.
        holder.icon.visibility = if (iconVisible && drawable != null) View.VISIBLE else View.GONE
        holder.text.text = option.text
        (option.icon as? IThingCommonPopoverOptionLabelTextIcon)?.let { style ->
            style.getTextColor()?.let { holder.text.setTextColor(it) }
            style.isBold()?.let { holder.text.typeface = if (it) Typeface.DEFAULT_BOLD else Typeface.DEFAULT }
            style.getTextSize()?.let { holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        }
        // The position is read when the tap happens, so a row that has moved reports its current
        // index; a row that is being removed gives NO_POSITION and is ignored.
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) listener?.onItemClick(index, options[index].text)
        }
    }
}
