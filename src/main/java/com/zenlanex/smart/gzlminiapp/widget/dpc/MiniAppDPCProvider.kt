/*
 * Shows a list of card data as widget cards stacked in one vertical container, which the
 * RecyclerView shows as a single item. reloadProvider loads cached JSON on a background thread
 * through EventDispatcher. If the cache yields no list, it fetches from the repository. Otherwise
 * it shows the cached data at once, then fetches again and rebuilds only if the JSON changed.
 * bindData passes the data to EmptyAdapter.renderData, which destroys the old cards and builds new
 * ones with buildCard. The cards list is used from more than one thread and is guarded by
 * synchronizing on it.
 */
package com.zenlanex.smart.gzlminiapp.widget.dpc

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService
import java.util.concurrent.atomic.AtomicInteger
import unnamed.BaseDPCProvider
import unnamed.CacheStore
import unnamed.DimenUtils
import unnamed.EventDispatcher
import unnamed.HdDeviceChecker
import unnamed.HomeDataRepository
import unnamed.ListUtils
import unnamed.MiniAppLogger
import unnamed.ServiceLocator
import unnamed.ServiceManager
import unnamed.ViewChangeListener
import unnamed.WidgetBuilder
import unnamed.WidgetCard

class MiniAppDPCProvider : BaseDPCProvider() {
    private var adapter: EmptyAdapter? = null
    private var cardData: List<HomeDPCData>? = null
    /**
     * Reset to zero at the start of every reloadProvider call.
     */
    private val loadedCount = AtomicInteger()

    /**
     * Holds the cards built for the current data. renderData rebuilds it and refreshFromApi
     * reloads it, so every access synchronizes on this list.
     */
    private val cards = ArrayList<WidgetCard>()

    companion object {
        private fun loadCachedData(self: MiniAppDPCProvider) {
            val cachedJson = CacheStore.getString("MINIAPP_HOME_WIDGET_CARD_DATA")
            self.cardData = JSON.parseArray(cachedJson, HomeDPCData::class.java)

            // A null parse result skips the show-cache-then-compare path and fetches directly.
            if (self.cardData == null) {
                self.cardData = HomeDataRepository.fetchCardData()
                val anyDataNull = ListUtils.isEmpty(self.cardData)
                // Empty results are not cached, so the next reload fetches again.
                if (!anyDataNull) {
                    CacheStore.putString("MINIAPP_HOME_WIDGET_CARD_DATA", JSON.toJSONString(self.cardData))
                }
                val mMIContainer = self.getMIContainer()
                mMIContainer?.refreshProvider(self)
            } else {
                val mMIContainer = self.getMIContainer()
                mMIContainer?.refreshProvider(self)
                // show cached data first, then compare with freshly fetched data
                EventDispatcher.execute {
                    val cachedData = cachedJson
                    refreshFromApi(cachedData, self)
                }
            }
        }
        private fun refreshFromApi(cachedJson: String?, self: MiniAppDPCProvider) {
            val refreshData = HomeDataRepository.fetchCardData()
            val refreshJson = JSON.toJSONString(refreshData)
            // Matching serializations mean nothing changed, so existing cards are reloaded in
            // place instead of rebuilt.
            if (cachedJson != refreshJson) {
                CacheStore.putString("MINIAPP_HOME_WIDGET_CARD_DATA", refreshJson ?: "")
                self.cardData = refreshData
                MiniAppLogger.debug("MiniAppDPCProvider", "data update by api")
                val mMIContainer = self.getMIContainer()
                mMIContainer?.refreshProvider(self)
            } else {
                synchronized(self.cards) {
                    for (card in self.cards) {
                        card.reload()
                    }
                }
            }
        }
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
        MiniAppLogger.debug("MiniAppDPCProvider", "bindData size=" + cardData?.size)
        // Nothing renders while cardData is null. The cast expects the adapter created by
        // getAdapter.
        cardData?.let {
            (adapter as EmptyAdapter).renderData(it)
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        MiniAppLogger.debug("MiniAppDPCProvider", "getAdapter")
        // Every call makes a new adapter and replaces the stored one, which the listener in
        // buildCard later updates.
        EmptyAdapter(this).let {
            adapter = it
            return adapter!!
        }
    }

    override fun reloadProvider() {
        MiniAppLogger.debug("MiniAppDPCProvider", "reloadProvider--start")
        loadedCount.set(0)
        val self = this
        EventDispatcher.execute {
            loadCachedData(self)
        }
    }

    private fun buildCard(data: HomeDPCData): WidgetCard? {
        val iziService = ServiceManager.getInstance()
            .getService(AbsUiBizCmpService::class.java.name) as AbsUiBizCmpService
        // When featureBean is null, the URL gets no extra parameter and the builder's own style is
        // kept.
        val featureBean = iziService.L1(ServiceLocator.getApplication(), "miniContent", MiniAppDPCFeatureBean::class.java)

        var url = data.iconUrl
        url?.let { base ->
            val separator = if (base.contains("?")) "&" else "?"
            val finalUrl = featureBean?.let {
                "$base${separator}contentStyle=${it.contentStyle}"
            } ?: base

            val customizeBuilder = WidgetBuilder.fromUrl(finalUrl)
            var miniWidgetStyle = customizeBuilder.getOptions().getWidgetStyle()
            featureBean?.let {
                // Zero counts as unset, so the builder's default style stays.
                if (0f != it.miniWidgetStyle) {
                    miniWidgetStyle = it.miniWidgetStyle
                }
            }
            // For example, style 10 becomes 6 on an HD device.
            miniWidgetStyle = if (HdDeviceChecker.isHdDevice()) miniWidgetStyle * 0.6f else miniWidgetStyle
            customizeBuilder.setWidgetStyle(DimenUtils.ofScale(miniWidgetStyle))
            // A widget that fails to build yields no card, and renderData skips that item.
            val widget = customizeBuilder.build() ?: return null
            // When the widget's view changes, the adapter is notified again with the current data.
            // adapter!! requires getAdapter to have run first.
            widget.setViewChangeListener(object : ViewChangeListener() {
                override fun onChanged() {
                    super.onChanged()
                    cardData?.let {
                        adapter!!.updateData(it)
                    }
                }
            })

            return WidgetCard.Builder(mContext)
                .setWidgetContent(widget)
                .setType(2)
                .build().also {
                    // Registered so a later renderData can destroy the card and refreshFromApi can
                    // reload it. The add happens while renderData holds the cards lock.
                    cards.add(it)
                }
        }
        return null
    }
    class EmptyAdapter(private val provider: MiniAppDPCProvider) : RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder>() {
        /**
         * One shared layout holds every card view and serves as the only item view.
         */
        private val container = LinearLayout(provider.mContext).apply {
            orientation = LinearLayout.VERTICAL
        }
        private var data: List<HomeDPCData>? = null

        fun updateData(data: List<HomeDPCData>) {
            this.data = data
            MiniAppLogger.debug("MiniAppDPCProvider", "updateData  -  notifyDataSetChanged")
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            // The list has at most one row, because the whole card stack is one item.
            return if (data.isNullOrEmpty()) 0 else 1
        }

        @SuppressLint("NotifyDataSetChanged")
        fun renderData(data: List<HomeDPCData>) {
            // Old views and cards are cleared before rebuilding so no stale card stays attached.
            container.removeAllViews()
            synchronized(provider.cards) {
                for (card in provider.cards) {
                    card.onDestroy()
                }
                provider.cards.clear()
                for (homeDPCData in data) {
                    provider.buildCard(homeDPCData)?.let {
                        container.addView(it.getView())
                    }
                }
            }
            updateData(data)
        }

        /**
         * No binding is needed, because renderData already filled the container.
         */
        override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
            MiniAppLogger.debug("MiniAppDPCProvider", "onCreateViewHolder - ${hashCode()}")
            // Every holder wraps the same container instance.
            return EmptyViewHolder(container)
        }

        class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
