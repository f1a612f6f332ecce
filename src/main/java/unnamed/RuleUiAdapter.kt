/*
 * Renders a mixed list of rule items in a RecyclerView: headers with a device icon, DP rows with
 * an add button, and condition rows with editable text. Each item's layout resource id serves as
 * its view type, so getItemViewType and onCreateViewHolder must agree on the same three layouts.
 * Clicks are reported through the two constructor callbacks, and the adapter never changes data
 * itself.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.armed.rule.bean.RuleUiBean
import com.calverex.security.protect.business.R

class RuleUiAdapter(
    val data: MutableList<RuleUiBean>,
    private val onConditionAdd: (RuleUiBean.DP) -> Unit,
    private val onConditionEdit: (RuleUiBean.Condition, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(i: Int): Int {
        val ruleUiBean: RuleUiBean = data[i]
        if (ruleUiBean is RuleUiBean.Condition) {
            // Using layout ids as view types lets onCreateViewHolder pick the holder directly. An
            // item of any other subtype throws.
            return R.layout.l
        } else if (ruleUiBean is RuleUiBean.DP) {
            return R.layout.m
        } else if (ruleUiBean is RuleUiBean.Header) {
            return R.layout.k
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val ruleUiBean: RuleUiBean = data[i]
        if (viewHolder is HeaderViewHolder) {
            viewHolder.bindHeader(ruleUiBean as RuleUiBean.Header)
        } else if (viewHolder is DpViewHolder) {
            val itemView: View = viewHolder.itemView
            itemView.findViewById<TextView>(R.id.J1).text = (ruleUiBean as RuleUiBean.DP).name
            // Both branches set the listener and the alpha, because a recycled holder keeps
            // whatever a previous item set.
            if (ruleUiBean.editable) {
                itemView.findViewById<ImageView>(R.id.v)
                    .setOnClickListener { view -> dispatchDpAdd(ruleUiBean, view) }
                itemView.findViewById<ImageView>(R.id.v).alpha = 1.0f
                return
            }
            // A row that cannot be edited gets no click listener and a dimmed 0.4 alpha.
            itemView.findViewById<ImageView>(R.id.v).setOnClickListener(null as View.OnClickListener?)
            itemView.findViewById<ImageView>(R.id.v).alpha = 0.4f
        } else if (viewHolder is ConditionViewHolder) {
            val itemView2: View = viewHolder.itemView
            itemView2.findViewById<TextView>(R.id.G1).text =
                itemView2.resources.getString(R.string.o) + ":"
            itemView2.findViewById<TextView>(R.id.H1).text =
                (ruleUiBean as RuleUiBean.Condition).text
            // The icon and the text both open the editor for the condition.
            itemView2.findViewById<ImageView>(R.id.w)
                .setOnClickListener { view -> dispatchConditionEdit(viewHolder) }
            itemView2.findViewById<TextView>(R.id.H1)
                .setOnClickListener { view -> dispatchConditionEdit(viewHolder) }
            val layoutParams: ViewGroup.LayoutParams? = itemView2.layoutParams
            if (layoutParams != null) {
                // With [Header, DP, Condition, Condition, DP, Condition], index 2 gets 0, index 3
                // gets 12 dp because a DP follows, and index 5 gets 12 dp as the last item. The
                // lastIndex check runs first, so data[i + 1] is never read past the end.
                val marginLayoutParams: ViewGroup.MarginLayoutParams =
                    layoutParams as ViewGroup.MarginLayoutParams
                // Bottom margin only after the last condition of a group
                marginLayoutParams.setMargins(
                    0,
                    0,
                    0,
                    if (i != data.lastIndex && data[i + 1] !is RuleUiBean.DP) 0 else DisplayUtil.dpToPx(
                        12
                    ).toInt()
                )
                itemView2.layoutParams = marginLayoutParams
                return
            }
            // Reached only when the item view has no layout params.
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        }
    }

    private fun dispatchDpAdd(dp: RuleUiBean.DP, view: View?) {
        onConditionAdd.invoke(dp)
    }

    private fun dispatchConditionEdit(viewHolder: RecyclerView.ViewHolder) {
        // The position is read at click time instead of capturing i, so the callback gets the
        // item's current index after inserts or removals. Clicks made while the position is
        // NO_POSITION are dropped.
        if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
            onConditionEdit.invoke(
                (data[viewHolder.adapterPosition] as RuleUiBean.Condition),
                viewHolder.adapterPosition
            )
        }
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == R.layout.l) {
            return ConditionViewHolder.Factory.create(viewGroup)
        }
        if (i == R.layout.m) {
            return DpViewHolder.Factory.create(viewGroup)
        }
        if (i == R.layout.k) {
            return HeaderViewHolder.Factory.create(viewGroup)
        }
        throw IllegalArgumentException("$i is not valid.")
    }

    /**
     * Condition rows cache no views, so binding looks them up through itemView.
     */
    class ConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object Factory {
            fun create(viewGroup: ViewGroup): ConditionViewHolder {
                return ConditionViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.l, viewGroup, false)
                )
            }
        }
    }
    class DpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object Factory {
            fun create(viewGroup: ViewGroup): DpViewHolder {
                return DpViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(R.layout.m, viewGroup, false)
                )
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val deviceIcon: SimpleDraweeView

        init {
            this.deviceIcon = itemView.findViewById(R.id.h1)
        }

        fun bindHeader(header: RuleUiBean.Header) {
            // A null device bean or an empty icon URL falls back to the bundled default icon.
            // Otherwise Fresco loads the URL.
            if (TextUtils.isEmpty(header.deviceBean?.iconUrl)) {
                deviceIcon.setActualImageResource(R.drawable.armed_rule_dev_default_icon)
            } else {
                deviceIcon.setImageURI(header.deviceBean?.iconUrl)
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.k, parent, false)
                return HeaderViewHolder(itemView)
            }
        }
    }
}
