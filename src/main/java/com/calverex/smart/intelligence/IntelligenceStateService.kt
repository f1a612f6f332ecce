package com.calverex.smart.intelligence

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo
import com.calverex.smart.intelligence.api.bean.MiniProgramWidgetBean
import com.calverex.smart.intelligence.api.bean.RouteInfo
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.IntelligenceCardManager
import unnamed.IntelligenceObserver
import unnamed.Router

/**
 * The home's intelligence cards, through the first commit's IntelligenceCardManager (the cards of
 * the current home, asked of the cloud, kept per home in memory and in a file, posted to its live
 * data) and IntelligenceObserver (which hands each observer its card, the whole list for
 * ALL_CARD, the mini-program widgets for SMART_CARD_LAYOUT). A new observer and each refresh ask
 * the cloud again; an observer goes with its owner.
 */
@ThingService
class IntelligenceStateService : AbsIntelligenceStateService() {

    private val main = Handler(Looper.getMainLooper())

    /** Made on the main thread (it observes the manager's live data from its start). */
    private var cardObserver: IntelligenceObserver? = null

    private fun cardObserver(): IntelligenceObserver = cardObserver ?: IntelligenceObserver().also { cardObserver = it }

    override fun refreshState(data: JSONObject?) = load(data)

    override fun refreshIntelligenceState(data: JSONObject?) = load(data)

    override fun refreshCard(cardId: String?) {
        cardId ?: return
        main.post { cardObserver().refreshCard(cardId) }
    }

    override fun observe(owner: LifecycleOwner, cardId: String, observer: Observer<Any>) {
        main.post {
            cardObserver().addObserver(owner, cardId, observer)
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    cardObserver().removeObserver3(observer)
                }
            })
            load(null)
        }
    }

    override fun removeObserver(observer: Observer<Any>) {
        main.post { cardObserver().removeObserver3(observer) }
    }

    override fun getIntelligenceList(): List<IntelligenceBean>? = IntelligenceCardManager.getCachedCards()

    override fun getMiniProgramWidget(cardId: String?): MiniProgramWidgetBean? = null

    override fun reportClick(info: IntelligenceStatEventInfo?, source: EventSource?) = Unit

    override fun isEnabled(): Boolean = true

    /** Every card of the list goes to the observers of the whole list while the cards are on. */
    override fun isCardEnabled(cardId: String?): Boolean = isEnabled()

    /** Opens the card's mini program route, else its link, when it has one. */
    override fun navigate(context: Context?, cardId: String?, route: RouteInfo?, source: EventSource?) {
        (route?.minirtId?.takeIf { it.isNotEmpty() } ?: route?.link?.takeIf { it.isNotEmpty() })?.let { Router.open(context, it) }
    }

    override fun isCardInitialized(type: CardType?): Boolean = IntelligenceCardManager.getCachedCards() != null

    override fun hasNewTag(key: String?): Boolean = PreferencesUtil.getBoolean(NEW_TAG + key, true)

    override fun setNewTag(key: String?, show: Boolean) = PreferencesUtil.set(NEW_TAG + key, show)

    /** Asks the cloud for the current home's cards, with the data given (the place: lat, lng). */
    private fun load(data: JSONObject?) {
        IntelligenceCardManager.loadCardsAsync(data?.let { org.json.JSONObject(it.toJSONString()) }, false, null)
    }

    companion object {
        private const val NEW_TAG = "intelligence_new_tag_"
    }
}
