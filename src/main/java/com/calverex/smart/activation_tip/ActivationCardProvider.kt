/*
 * Drives an activation tip card inside a provider container. onViewCreated gets a view model tied
 * to the fragment's view lifecycle, and that view model reports back through onResult. Each result
 * replaces the single-item list, shows or hides the card, and refreshes it. reloadProvider
 * requests fresh data. Once the adapter callback reports activation unavailable, the card stays
 * hidden and later results are ignored.
 */
package com.calverex.smart.activation_tip

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.activation.ActivationViewModelService
import com.calverex.smart.common_card_api.activation.IActivationTipCallback
import com.calverex.smart.common_card_api.activation.IActivationViewCallback
import com.calverex.smart.common_card_api.activation.IActivationViewModel
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean
import com.calverex.smart.common_card_dpc.R
import unnamed.ActivationAdapter
import unnamed.ActivationSource
import unnamed.BaseDPCProvider
import unnamed.ToastUtil2

class ActivationCardProvider : BaseDPCProvider(), IActivationTipCallback {

    /**
     * Set only by the view callback and never reset. Once it is set, onResult returns early and
     * reloadProvider stops requesting data.
     */
    private var activationUnavailable = false
    /**
     * Holds at most one item, because onResult clears the list before adding the latest result.
     */
    private var dataList = ArrayList<ActivationDataBean>()
    private var viewModel: IActivationViewModel? = null

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return ActivationAdapter(mContext!!, viewCallback)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {

        val container = miContainer
        // Skips binding while the card is hidden or has no container.
        if (null == container || !container.isProviderVisible(this)) {
            return
        }
        val activationAdapter = adapter as ActivationAdapter
        activationAdapter.setData(dataList)
        // Refreshes only position 0, which matches the single-item list.
        activationAdapter.notifyItemChanged(0)

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel?.onDestroy()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        val activationService =
            serviceOf(ActivationViewModelService::class)
        // Requires the container fragment's view to exist; otherwise the !! throws.
        viewModel = activationService?.createActivationViewModel(
            this, miContainer?.fragment?.viewLifecycleOwner!!
        )

    }

    override fun onResult(data: ActivationDataBean, isShow: Boolean) {

        if (activationUnavailable) return

        dataList.clear()
        dataList.add(data)

        if (isShow) {
            miContainer?.showProvider(this)
        } else {
            miContainer?.hideProvider(this)
        }
        miContainer?.refreshProvider(this)

        // Only an empty result from a config-page request shows the toast. Empty results from
        // other sources just follow isShow.
        if (data.data.isEmpty() && data.from == ActivationSource.CONFIG_PAGE) {
            ToastUtil2.show(mContext!!, R.string.activation_empty_tip)
        }

    }

    override fun reloadProvider() {
        if (activationUnavailable) {
            miContainer?.refreshProvider(this)
            return
        }
        // Keeps the card hidden until a first result arrives, then requests current-page data.
        if (dataList.isEmpty()) {
            miContainer?.hideProvider(this)
        }
        miContainer?.refreshProvider(this)
        viewModel?.requestData(ActivationSource.CURRENT_PAGE)

    }

    private val viewCallback: IActivationViewCallback = object : IActivationViewCallback {
        override fun onActivationUnavailable() {
            activationUnavailable = true
            miContainer?.hideProvider(this@ActivationCardProvider)
        }

        override fun onConfigPageResponse() {
            viewModel?.requestData(ActivationSource.CONFIG_PAGE)
        }

    }

}
