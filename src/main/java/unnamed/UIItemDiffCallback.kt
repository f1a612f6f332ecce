package unnamed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.uispec.list.bean.IUIItemBean

/** Rows are the same row when they are the same item, and unchanged when equal. */
class UIItemDiffCallback : DiffUtil.ItemCallback<IUIItemBean>() {
    override fun areItemsTheSame(oldItem: IUIItemBean, newItem: IUIItemBean): Boolean = oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: IUIItemBean, newItem: IUIItemBean): Boolean = oldItem == newItem
}
