/*
 * Adapter delegate that renders ArrowItemBean rows with DeviceItemViewHolder and hands data
 * binding to the holder. Its operator, returned from createOperator, attaches the currently set
 * item click listener to a holder whenever it is invoked.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener

class DiyItemViewDelegate(context: Context) :
    BaseUIDelegate<ArrowItemBean, DeviceItemViewHolder>(context) {

    /**
     * Created once, so createOperator returns the same instance every time; each invocation reads
     * listener at that moment, so holders processed before setOnItemClickListener get no listener
     * from it.
     */
    private val operator: IOperator<*> =
        IOperator<DeviceItemViewHolder> { holder -> bindClickListener(holder) }
    private var listener: OnItemClickListener<ArrowItemBean>? = null

    override fun createOperator(): IOperator<*> {
        return operator
    }

    override fun getLayoutId(): Int {
        return R.layout.A;
    }

    override fun isSupported(bean: IUIItemBean?): Boolean {
        return bean is ArrowItemBean
    }

    override fun createViewHolder(itemView: View): DeviceItemViewHolder {
        return DeviceItemViewHolder(itemView)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ArrowItemBean>) {
        this.listener = listener
    }

    override fun bindData(viewHolder: DeviceItemViewHolder?, dataBean: ArrowItemBean?) {
        if (dataBean == null || viewHolder == null) {
            return
        }

        viewHolder.bind(dataBean)
    }

    private fun bindClickListener(holder: DeviceItemViewHolder?) {
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val listener = listener
        if (listener != null && holder != null) {
            holder.setItemClickListener(listener)
        }
    }
}
