/*
 * Room-list row that shows a hint split into a prefix text and a suffix text. Taps on the suffix
 * are forwarded to the room view model.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.room.RoomSpannableHintItemBean
import com.calverex.smart.iternal.IRoomDevicesViewModel

/** Compile-only: nothing in the build creates this holder. */
internal class RoomSpannableHintHolder(itemView: View, viewModel: IRoomDevicesViewModel?) :
    BaseRoomViewHolder<RoomSpannableHintItemBean>(itemView, viewModel) {

    private val prefixView: TextView = itemView.findViewById(R.id.prefixView)
    private val suffixView: TextView = itemView.findViewById(R.id.suffixView)

    /**
     * The suffix listener is attached once when the holder is created, not on each bind, so it
     * stays in place across rebinding.
     */
    init {
        suffixView.setOnClickListener {
            onSuffixClick(viewModel, it)
        }
    }

    private fun onSuffixClick(model: IRoomDevicesViewModel?, view: View) {
        // Nothing happens when the holder was created without a view model. Otherwise the
        // hint-suffix callback receives null.
        model?.onHintSuffixClick(null)
    }

    override fun bind(data: RoomSpannableHintItemBean) {
        prefixView.text = data.getPrefix()
        suffixView.text = data.getSuffix()
    }
}
