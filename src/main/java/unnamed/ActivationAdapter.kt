/*
 * Shows exactly one activation card whose holder is built by an ActivationViewControlService found
 * at runtime, with the view callback handed through to that holder. Binding runs through the base
 * adapter, but any exception it throws is caught and dropped here instead of reaching the
 * RecyclerView.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.activation.ActivationViewControlService
import com.calverex.smart.common_card_api.activation.IActivationViewCallback
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean

class ActivationAdapter(context: Context, private val callback: IActivationViewCallback)
    : BaseAdapter<ActivationDataBean>(context) {

    /**
     * Fixed at one item whatever data the base adapter holds.
     */
    override fun getItemCount(): Int = 1

    override fun createCardHolder(
        context: Context,
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseCardHolder<ActivationDataBean> {
        // With no registered implementation the holder cannot be built, so creation throws rather
        // than returning null.
        val service = serviceOf(ActivationViewControlService::class)
            ?: throw ClassNotFoundException("ActivationViewControlServiceImpl not found")
        return service.createActivationCardHolder(context, viewGroup, viewType, callback)
    }

    override fun onBindViewHolder(
        holder: BaseCardHolder<ActivationDataBean>,
        position: Int
    ) {
        try {
            super.onBindViewHolder(holder, position)
        } catch (e: Exception) {
        }
    }
}
