/*
 * Binds one selectable row, which shows either a device image or a coloured scene card. Tapping
 * the row or its checkbox flips the item's isSelected flag, mirrors the new state on the checkbox
 * and notifies the listener. The flag lives on the DiffItem itself, so the state survives
 * rebinding. Without a listener, taps still toggle the state but are not reported.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.main.view.adapter.role.cell.select.OnSelectChangeListener
import com.calverex.smart.uispecs.component.CheckBox

class SelectItemViewHolder(itemView: View) : BaseItemViewHolder<DiffItem>(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
    private val deviceImage: SimpleDraweeView = itemView.findViewById(R.id.sdvDev)
    private val sceneImage: SimpleDraweeView = itemView.findViewById(R.id.sdvScene)
    private val sceneCard: CardView = itemView.findViewById(R.id.cardScene)
    private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    private var listener: OnSelectChangeListener? = null

    override fun bindData(dataBean: DiffItem) {
        super.bindData(dataBean)

        checkBox.setChecked(dataBean.isSelected)
        // The click handlers are reassigned on every bind so they capture the current item rather
        // than the one from a recycled row.
        itemView.setOnClickListener { onItemClick(dataBean) }
        checkBox.setOnClickListener { onCheckClick(dataBean) }

        titleView.text = dataBean.title
        // A null or empty background colour marks a device row; any other value marks a scene row
        // that shows the card instead.
        val isDevice = dataBean.backgroundColor.isNullOrEmpty()
        sceneCard.visibility = if (isDevice) View.GONE else View.VISIBLE
        deviceImage.visibility = if (isDevice) View.VISIBLE else View.GONE

        if (isDevice) {
            deviceImage.setImageURI(dataBean.iconUrl)
        } else {
            // A hash is prefixed to the stored colour, e.g. "FF8800" becomes "#FF8800"; a value
            // that Color.parseColor rejects throws here.
            sceneCard.setCardBackgroundColor(Color.parseColor("#${dataBean.backgroundColor}"))
            sceneImage.setImageURI(dataBean.iconUrl)
        }
    }

    private fun onItemClick(dataBean: DiffItem) {
        // The flag is flipped on the data bean before notifying, so the listener reads the new
        // state.
        dataBean.isSelected = !dataBean.isSelected
        checkBox.setChecked(dataBean.isSelected)
        listener?.onSelect(dataBean)
    }

    private fun onCheckClick(dataBean: DiffItem) {
        dataBean.isSelected = !dataBean.isSelected
        checkBox.setChecked(dataBean.isSelected)
        listener?.onSelect(dataBean)
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        this.listener = listener
    }
}
