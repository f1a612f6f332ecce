package com.calverex.smart.intelligence

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.IntelligenceStatEventInfo
import com.calverex.smart.intelligence.api.bean.MiniProgramWidgetBean
import com.calverex.smart.intelligence.api.bean.RouteInfo
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.Router

/**
 * The home's intelligence cards: the current home's list, asked of the cloud (the tree names no
 * API: thing.m.intelligence.card.list is derived from getIntelligenceList) when an observer comes
 * and on each refresh. Observers of ALL_CARD get the whole list, of SMART_CARD_LAYOUT the
 * intelligence page's mini-program widgets (no file names a source of them, so there are none),
 * others the card with their card id.
 */
@ThingService
class IntelligenceStateService : AbsIntelligenceStateService() {

    private val main = Handler(Looper.getMainLooper())
    private val observers = LinkedHashMap<Observer<Any>, String>()

    @Volatile
    private var cards: List<IntelligenceBean>? = null

    override fun refreshState(data: JSONObject?) = load()

    override fun refreshIntelligenceState(data: JSONObject?) = load()

    override fun refreshCard(cardId: String?) = load()

    /** A new observer gets the current home's list as loaded now: an older list (another home or account) is dropped. */
    override fun observe(owner: LifecycleOwner, cardId: String, observer: Observer<Any>) {
        cards = null
        main.post {
            observers[observer] = cardId
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    observers.remove(observer)
                }
            })
            load()
        }
    }

    override fun removeObserver(observer: Observer<Any>) {
        main.post { observers.remove(observer) }
    }

    override fun getIntelligenceList(): List<IntelligenceBean>? = cards

    override fun getMiniProgramWidget(cardId: String?): MiniProgramWidgetBean? = null

    override fun reportClick(info: IntelligenceStatEventInfo?, source: EventSource?) = Unit

    override fun isEnabled(): Boolean = true

    /** Opens the card's mini program route, when it has one. */
    override fun navigate(context: Context?, cardId: String?, route: RouteInfo?, source: EventSource?) {
        route?.minirtId?.takeIf { it.isNotEmpty() }?.let { Router.open(context, it) }
    }

    override fun isCardInitialized(type: CardType?): Boolean = cards != null

    override fun hasNewTag(key: String?): Boolean = PreferencesUtil.getBoolean(NEW_TAG + key, true)

    override fun setNewTag(key: String?, show: Boolean) = PreferencesUtil.set(NEW_TAG + key, show)

    private fun load() {
        val homeId = serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0L
        val params = ApiParams(API_LIST, "1.0").apply { putPostData("homeId", homeId) }
        Business().asyncArrayList(params, IntelligenceBean::class.java, object : Business.ResultListener<ArrayList<IntelligenceBean>> {
            override fun onSuccess(response: BusinessResponse?, result: ArrayList<IntelligenceBean>?, apiName: String?) {
                main.post {
                    cards = result ?: ArrayList()
                    observers.entries.toList().forEach { (observer, cardId) -> tell(observer, cardId) }
                }
            }

            override fun onFailure(response: BusinessResponse?, result: ArrayList<IntelligenceBean>?, apiName: String?) = Unit
        })
    }

    private fun tell(observer: Observer<Any>, cardId: String) {
        val list = cards ?: return
        if (cardId == CardType.ALL_CARD.cardId) observer.onChanged(list)
        else if (cardId == CardType.SMART_CARD_LAYOUT.cardId) observer.onChanged(emptyList<MiniProgramWidgetBean>())
        else list.firstOrNull { it.cardId == cardId }?.let { observer.onChanged(it) }
    }

    companion object {
        const val API_LIST = "thing.m.intelligence.card.list"
        private const val NEW_TAG = "intelligence_new_tag_"
    }
}
