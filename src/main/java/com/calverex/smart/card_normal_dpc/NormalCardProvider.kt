/*
 * Shows one normal card whose data comes from a model that onCreate creates through the
 * normal-card model service. Each model event is saved as lastData and turned into a single-item
 * cardList, with configUI margins applied. The container is then told to show or hide this
 * provider according to the bean's state, and to refresh. reloadProvider replays lastData the same
 * way, and bindData hands cardList to the adapter only while the container reports the provider as
 * visible.
 */
package com.calverex.smart.card_normal_dpc

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.normal.AbsNormalCardModelService
import com.calverex.smart.common_card_api.normal.INormalCardModel
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean
import com.calverex.smart.common_card_api.normal.bean.NormalCardState
import com.calverex.smart.common_card_api.normal.bean.NormalUIConfigBean
import com.calverex.smart.dpc.provider.extension.LifecycleProvider
import com.calverex.smart.dpcore.bean.ExtParam
import com.calverex.smart.dpcore.container.base.IContainer
import unnamed.NormalCardAdapter

/**
 * @description: 基类卡片
 * Compile-only: no page template names this provider.
 */
class NormalCardProvider : LifecycleProvider() {

    /**
     * Looked up once when the provider is constructed and may be null, in which case onCreate
     * creates no model and the card never receives data.
     */
    private val modelService =
        AbsNormalCardModelService::class.serviceOf()

    private var cardModel: INormalCardModel? = null

    private var cardList = ArrayList<NormalCardBean>()

    /**
     * Last model event, kept so reloadProvider can rebuild the card without waiting for a new
     * event.
     */
    private var lastData: Any? = null

    override fun onCreate(
        context: Context?,
        iContainer: IContainer?,
        extParam: ExtParam
    ) {
        super.onCreate(context, iContainer, extParam)
        // A missing config or cardId falls back to an empty id.
        val cardId = mExtParam?.config?.getString("cardId") ?: ""
        cardModel = modelService?.createNormalCardModel(this, false,
            cardId, object : IDataCallback {
                override fun onEvent(data: Any) {
                    lastData = data
                    updateCard(data)
                    mIContainer?.refreshProvider(this@NormalCardProvider)
                }
            })
    }

    private fun updateCard(data: Any) {
        // Events that are not a NormalCardBean are ignored here, though onEvent has still saved
        // them as lastData.
        if (data is NormalCardBean) {
            val configUI = mExtParam?.config?.getJSONObject("configUI")
            // Margins are set only when configUI exists; otherwise the bean keeps the configBean
            // it arrived with.
            if (configUI != null) {
                data.configBean = NormalUIConfigBean(
                    configUI.getIntValue("top"),
                    configUI.getIntValue("bottom"),
                    configUI.getIntValue("left"),
                    configUI.getIntValue("right")
                )
            }
            // After the first bean, the list holds exactly the newest one, which is why bindData
            // notifies only item 0.
            cardList.clear()
            cardList.add(data)
            if (data.state == NormalCardState.HIDE) {
                mIContainer?.hideProvider(this)
            } else {
                mIContainer?.showProvider(this)
            }
        }
    }

    override fun reloadProvider() {
        if (lastData != null) {
            updateCard(lastData!!)
        }
        mIContainer?.refreshProvider(this)
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // mContext must be set before this is called, because the !! throws otherwise.
        return NormalCardAdapter(mContext!!)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        // A hidden provider skips binding, so its adapter keeps the previous list until the
        // provider becomes visible again.
        if (mIContainer?.isProviderVisible(this) == true) {
            (adapter as NormalCardAdapter).setData(cardList)
            adapter.notifyItemChanged(0)
        }
    }
}
