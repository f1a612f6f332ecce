/*
 * Gives the uispec text list an operator that sets a click listener on each row holder it runs on.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.plug.text.OnTextItemClickListener
import com.calverex.smart.uispec.list.plug.text.clickable.IClickAble

/** A tap on a text row tells the listener the row's bean (the holder's data). */
class TextItemClickAble : IClickAble {
    private var listener: OnTextItemClickListener? = null

    override fun generateOperator(): IOperator<*> = IOperator<RecyclerView.ViewHolder> { holder ->
        holder.itemView.setOnClickListener {
            // Taps are ignored when the holder isn't a BaseDataViewHolder or its data isn't a
            // BaseInfoItem.
            val bean = (holder as? BaseDataViewHolder<*>)?.data as? BaseInfoItem ?: return@setOnClickListener
            // The listener is read at tap time, so one set after binding is still told, and with
            // none set nothing is called.
            listener?.onItemClick(bean)
        }
    }

    override fun setListener(listener: OnTextItemClickListener) {
        this.listener = listener
    }
}
