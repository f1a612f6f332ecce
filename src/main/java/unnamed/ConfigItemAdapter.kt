/*
 * Shows a list of ConfigItem entries as three kinds of rows: blank spacers, switch rows, and
 * settings rows with a value and an optional arrow. getItemViewType maps each ConfigItem subclass
 * to a layout resource. onCreateViewHolder maps that same resource back to the matching holder,
 * and onBindViewHolder passes the item at that position to the holder's bindItem. Every row sets
 * its height from the item's actualHeight, not from the layout. Switch and settings rows report
 * taps through the shared onConfigItemSelected callback, with the item and its current adapter
 * position.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calverex.security.vas.R
import com.calverex.security.vas.setting.alarm_platform.bean.ConfigItem
import com.calverex.smart.uispecs.component.SwitchButton

class ConfigItemAdapter(
    private val data: List<ConfigItem>,
    private val onConfigItemSelected: (item: ConfigItem, position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The layout resource ID is also the view type, so onCreateViewHolder must match the same
     * three IDs. Any other ConfigItem subclass falls through to the default type, which
     * onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            //空白item
            is ConfigItem.Blank -> R.layout.x
            //开关item
            is ConfigItem.SwitchItem -> R.layout.y
            //配置项item
            is ConfigItem.SetItem -> R.layout.t
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches on the holder's class. Each holder was created for its item's view
        // type, so the casts inside each bindItem match the item it receives.
        when (holder) {
            is SpaceViewHolder -> {
                holder.bindItem(data[position])
            }
            is SwitchViewHolder -> {
                holder.bindItem(data[position], onConfigItemSelected)
            }
            is SetViewHolder -> {
                holder.bindItem(data[position], onConfigItemSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.x -> SpaceViewHolder.create(parent)
            R.layout.y -> SwitchViewHolder.create(parent)
            R.layout.t -> SetViewHolder.create(parent)
            else -> {
                // Reached only for a view type outside the three layout IDs, such as a ConfigItem
                // subclass that has no branch in getItemViewType.
                throw IllegalArgumentException("viewType $viewType is not supported.")
            }
        }
    }

    //空白item
    class SpaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): SpaceViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.x, parent, false)
                return SpaceViewHolder(itemView)
            }
        }

        /**
         * actualHeight goes through dp2px and is truncated to Int. The layoutParams are assigned
         * back so the new height takes effect.
         */
        fun bindItem(item: ConfigItem) {
            itemView.findViewById<Space>(R.id.p1).apply {
                val layoutParams = layoutParams
                layoutParams.height = item.actualHeight.dp2px().toInt()
                this.layoutParams = layoutParams
            }
        }
    }

    //开关item
    class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): SwitchViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.y, parent, false)
                return SwitchViewHolder(itemView)
            }
        }

        fun bindItem(
            item: ConfigItem,
            onConfigItemSelected: (item: ConfigItem, position: Int) -> Unit
        ) {
            // This cast throws ClassCastException for anything other than a SwitchItem. The
            // adapter routes only SwitchItem rows to this holder.
            val switchItem = item as ConfigItem.SwitchItem
            itemView.findViewById<RelativeLayout>(R.id.Y0).apply {
                val layoutParams = layoutParams
                layoutParams.height = item.actualHeight.dp2px().toInt()
                this.layoutParams = layoutParams
            }
            itemView.findViewById<TextView>(R.id.c3).text = switchItem.title
            // Any nonzero switchStatus shows as checked, so 2 looks the same as 1.
            itemView.findViewById<SwitchButton>(R.id.u1).setCheckedImmediatelyNoEvent(
                switchItem.switchStatus != 0
            )
            // Each bind replaces the listener left by whatever item this holder showed before.
            // adapterPosition is read at click time, so it follows moves made after binding, and
            // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.findViewById<SwitchButton>(R.id.u1).setOnClickListener {
                onConfigItemSelected.invoke(item, this.adapterPosition)
            }
        }
    }

    //配置项item
    class SetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup): SetViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.t, parent, false)
                return SetViewHolder(itemView)
            }
        }

        fun bindItem(
            item: ConfigItem,
            onConfigItemSelected: (item: ConfigItem, position: Int) -> Unit
        ) {
            val setItem = item as ConfigItem.SetItem
            itemView.findViewById<LinearLayout>(R.id.m0).apply {
                val layoutParams = layoutParams
                layoutParams.height = item.actualHeight.dp2px().toInt()
                this.layoutParams = layoutParams
                // The whole row container takes the tap. Inside apply, `this` is the LinearLayout,
                // so the position has to come from this@SetViewHolder.
                setOnClickListener {
                    onConfigItemSelected.invoke(item, this@SetViewHolder.adapterPosition)
                }
            }
            // A nonzero isForceSet puts a red "*" before the title: "Delay" becomes "*Delay", with
            // only the asterisk red. Otherwise the empty string leaves the title unchanged.
            itemView.findViewById<TextView>(R.id.c3).apply {
                text = TextUtils.concat(
                    if (setItem.isForceSet != 0) coloredPrefix(
                        "*",
                        Color.RED
                    ) else "", setItem.title
                )
            }
            itemView.findViewById<TextView>(R.id.V2).apply {
                val valueConfig = setItem.valueConfig
                text = setItem.value
                // The color is chosen in this order: the "tinyColor" of the valueConfig entry
                // keyed by the current value, then the item's own valueColor (both parsed with
                // parseColor), then the R.color.n resource. A null at any step falls through to
                // the next.
                val valueColor = valueConfig?.getJSONObject(setItem.value)?.getString("tinyColor")?.parseColor()
                    ?: setItem.valueColor?.parseColor()
                setTextColor(valueColor ?: ContextCompat.getColor(context, R.color.n))
            }
            itemView.findViewById<ImageView>(R.id.T).visibility = if (
                setItem.isHasNext != 0
            ) View.VISIBLE else View.GONE
            // A hidden item keeps its row but shrinks the container to height 0. A recycled holder
            // therefore needs this branch to restore actualHeight for a visible item.
            if (setItem.visible) {
                itemView.findViewById<LinearLayout>(R.id.m0).apply {
                    val layoutParams = layoutParams
                    layoutParams.height = item.actualHeight.dp2px().toInt()
                    this.layoutParams = layoutParams
                }
            } else {
                itemView.findViewById<LinearLayout>(R.id.m0).apply {
                    val layoutParams = layoutParams
                    layoutParams.height = 0
                    this.layoutParams = layoutParams
                }
            }
        }

        /**
         * The span covers the whole message. SPAN_EXCLUSIVE_EXCLUSIVE stops the color from
         * spreading to text inserted at either edge.
         */
        private fun coloredPrefix(message: String, color: Int): CharSequence {
            val spannableString = SpannableString(message)
            spannableString.setSpan(
                ForegroundColorSpan(color), 0, message.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }
}
