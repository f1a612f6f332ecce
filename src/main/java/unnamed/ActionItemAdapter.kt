/*
 * Shows a mixed list of action items in a RecyclerView and picks one of three layouts for each
 * item from its ActionItem subtype. The layout resource id also serves as the view type, so
 * getItemViewType and onCreateViewHolder must map the same three ids. onBindViewHolder then casts
 * each item back to the subtype its holder expects. Row taps go out through openRouter with a
 * route name. Taps on services in the nested lists of exhibition rows go out through openService.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.protect.business.R
import com.calverex.smart.security.usercenter.mine.MineFragment
import com.calverex.smart.security.usercenter.mine.bean.ActionItem
import com.calverex.smart.security.usercenter.mine.bean.ServiceItemBean

/**
 * 操作项列表适配器
 */
class ActionItemAdapter(
    val data: MutableList<ActionItem>,
    private val openRouter: (String) -> Unit,
    private val openService: (ServiceItemBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reads data on each call, so a caller that changes the public data list must notify the
     * adapter itself.
     */
    override fun getItemCount(): Int = data.size

    /**
     * This when is an expression without an else branch, so it must cover every ActionItem
     * subtype; a new subtype needs a layout here and a holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (data[position]) {
            is ActionItem.Single -> R.layout.W
            is ActionItem.Space -> R.layout.X
            is ActionItem.Exhibition -> R.layout.Z
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Any view type other than these three ids throws, which can only happen if
            // getItemViewType returns an id that has no branch here.
            R.layout.W -> SingleViewHolder.create(parent)
            R.layout.X -> SpaceViewHolder.create(parent)
            R.layout.Z -> ExhibitionViewHolder.create(parent)
            else -> throw IllegalArgumentException("viewType $viewType is not supported")
        }

    /**
     * The casts are safe only because the holder was created from the view type of the same item,
     * so the holder type and the item subtype agree at each position; only position 0 gets the
     * extra top padding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SingleViewHolder -> holder.bind(data[position] as ActionItem.Single, openRouter)
            is SpaceViewHolder -> { /* no-op */ }
            is ExhibitionViewHolder -> holder.bind(data[position] as ActionItem.Exhibition, openService, (position == 0))
        }
    }

    /**
     * Binds a single tappable row with title text, a start icon, a fixed tint, an optional dot and
     * a click that forwards the route name.
     */
    class SingleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup): SingleViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.W, parent, false)
                return SingleViewHolder(view)
            }
        }

        /**
         * Each bind sets every property, including hiding the dot, because a recycled holder still
         * carries the previous item's state.
         */
        fun bind(item: ActionItem.Single, onClick: (String) -> Unit) {
            // 1. 绑定文本
            itemView.findViewById<TextView>(R.id.G1).text =
                itemView.context.getString(item.titleRes)

            // 2. 绑定图标（仅处理 start 位置图标）
            itemView.findViewById<TextView>(R.id.G1).setCompoundDrawablesWithIntrinsicBounds(
                item.iconRes, 0, 0, 0
            )

            // 3. 绑定点击事件
            itemView.findViewById<LinearLayout>(R.id.H).setOnClickListener {
                // Rows whose routerName is null stay clickable but do nothing when tapped.
                item.routerName?.let(onClick)
            }

            // 4. 设置图标着色
            TextViewCompat.setCompoundDrawableTintList(
                itemView.findViewById<TextView>(R.id.G1),
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.t)
                )
            )

            // 5. 红点显示
            itemView.findViewById<ImageView>(R.id.B).visibility =
                if (item.showDot) View.VISIBLE else View.GONE
        }
    }

    /**
     * Spacer row with no data to bind.
     */
    class SpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup): SpaceViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.X, parent, false)
                return SpaceViewHolder(view)
            }
        }
    }

    class ExhibitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup): ExhibitionViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.Z, parent, false)
                return ExhibitionViewHolder(view)
            }
        }

        /**
         * addExtraPadding is true only for position 0, where the top padding becomes 12dp
         * truncated to whole pixels; left, right and bottom padding are kept as they are.
         */
        fun bind(item: ActionItem.Exhibition, onClick: (ServiceItemBean) -> Unit, addExtraPadding: Boolean) {
            if (addExtraPadding) {
                itemView.findViewById<View>(R.id.U1).setPadding(
                    itemView.findViewById<View>(R.id.U1).paddingLeft,
                    with(MineFragment) { 12.dp }.toInt(),
                    itemView.findViewById<View>(R.id.U1).paddingRight,
                    itemView.findViewById<View>(R.id.U1).paddingBottom,
                )
            } else {
                // The top padding is reset to 0 here because a recycled holder may come from
                // position 0 and still carry the extra padding.
                itemView.findViewById<View>(R.id.U1).setPadding(
                    itemView.findViewById<View>(R.id.U1).paddingLeft,
                    0,
                    itemView.findViewById<View>(R.id.U1).paddingRight,
                    itemView.findViewById<View>(R.id.U1).paddingBottom,
                )
            }

            // 1. 绑定文本
            itemView.findViewById<TextView>(R.id.U1).text =
                itemView.resources.getString(item.titleRes)

            // Turns off nested scrolling on the inner list so that it dispatches no nested scroll
            // events to the scrolling parents around it.
            ViewCompat.setNestedScrollingEnabled(itemView.findViewById<RecyclerView>(R.id.e1), false)
            // A new ServiceItemAdapter is built from item.child on every bind, and each service
            // tapped in it is passed straight to onClick, which is the outer openService.
            itemView.findViewById<RecyclerView>(R.id.e1).adapter =
                ServiceItemAdapter(item.child) {
                    onClick(it)
                }
        }
    }
}
