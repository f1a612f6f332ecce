/*
 * Shows one mall card in a page container. onCreate builds a card model tied to the container's
 * fragment. reloadProvider either asks that model to load a card id or hides the provider when no
 * id is usable. Model events reach the callback, which fills the cards list and asks the container
 * to refresh, and bindData pushes the list into a MallCardAdapter. onCreate must run before
 * reloadProvider, because loading goes through cardModel.
 */
package com.calverex.smart.card_mall_dpc

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.mall.AbsMallCardModelService
import com.calverex.smart.common_card_api.mall.IMallCardModel
import com.calverex.smart.common_card_api.mall.bean.MallCardBean
import com.calverex.smart.common_card_api.mall.bean.MallCardState
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import com.calverex.smart.thingmall.api.ThingMallCardConfigService
import unnamed.BaseDPCProvider
import unnamed.AppDeviceUtils
import unnamed.MallCardAdapter

/** Compile-only: no page template names this provider. */
class MallCardProvider : BaseDPCProvider() {

    /**
     * Stays null until onCreate, and calls made through it are skipped while it is null.
     */
    private var cardModel: IMallCardModel? = null

    private val modelService: AbsMallCardModelService? = serviceOf(AbsMallCardModelService::class)

    private val configService: ThingMallCardConfigService? by lazy {
        serviceOf(ThingMallCardConfigService::class)
    }

    /**
     * Holds at most one bean, which is replaced on each event that is not hidden.
     */
    private val cards = ArrayList<MallCardBean>()

    private var cachedData: Any? = null

    /**
     * Events that are not a MallCardBean change nothing here.
     */
    private fun handleCardData(data: Any?) {
        when (data) {
            is MallCardBean -> {
                // A HIDE state hides the provider but leaves the previous card in the list.
                if (data.state == MallCardState.HIDE) {
                    mIContainer?.hideProvider(this)
                } else {
                    mIContainer?.showProvider(this)
                    cards.clear()
                    cards.add(data)
                }
            }
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        val container = mIContainer ?: return
        // A hidden provider is not bound, so setData is not called for it.
        if (!container.isProviderVisible(this)) return
        (adapter as MallCardAdapter).setData(cards)
        // The single card sits at position 0, so only that item is refreshed.
        adapter.notifyItemChanged(0)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return MallCardAdapter(mContext!!)
    }

    override fun onCreate(context: Context?, iContainer: IContainer?, extParam: ExtParam) {
        super.onCreate(context, iContainer, extParam)
        // mIContainer and its fragment must be non-null here, because the fragment becomes the
        // model's lifecycle owner.
        cardModel = modelService?.createMallCardModel(mIContainer!!.fragment!!, object : IDataCallback {
            override fun onEvent(data: Any) {
                cachedData = data
                handleCardData(data)
                mIContainer?.refreshProvider(this@MallCardProvider)
            }
        })
    }

    override fun onDestroy() {
        cardModel?.onDestroy()
    }

    override fun reloadProvider() {
        // Falls back to the component id from the page config when the service gives none
        val cardId = configService?.cardUrl?.takeIf { it.isNotEmpty() } ?: mExtParam?.config?.getJSONObject("componentConfig")
            ?.getString("componentId")
        // A restricted device gets the same hidden result as a missing id, and no load is started.
        if (cardId.isNullOrEmpty() || AppDeviceUtils.isRestricted()) {
            mIContainer?.hideProvider(this)
            mIContainer?.refreshProvider(this)
            return
        }
        cardModel?.loadCard(cardId)
    }
}
