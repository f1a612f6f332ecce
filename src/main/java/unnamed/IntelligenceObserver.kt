/*
 * Fans out intelligence card updates from IntelligenceCardManager.cardLiveData, which each
 * instance observes forever from construction. addObserver picks a route by name: weather, energy
 * and other card ids get a wrapper registered on cardLiveData; layout and recently-used-mini
 * observers go straight to their own LiveData; ALL_CARD observers are kept in allObservers and fed
 * filtered lists from onChanged. Wrappers registered without an owner are recorded in
 * foreverWrappers so removeObserver3 can later detach them.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.intelligence.api.AbsIntelligenceStateService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.EnergyInfo
import com.calverex.smart.intelligence.api.bean.IntelligenceBean
import com.calverex.smart.intelligence.api.bean.WeatherInfo
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class IntelligenceObserver : Observer<CardListEvent> {
    /**
     * May resolve to null; onChanged then passes no cards on.
     */
    private val intelligenceServiceLazy by lazy {
        serviceOf<AbsIntelligenceStateService>()
    }
    private val intelligenceService get() = intelligenceServiceLazy
    /**
     * The !! makes the first access throw if no family service is registered.
     */
    private val familyServiceLazy by lazy {
        serviceOf<AbsFamilyService>()!!
    }
    private val familyService get() = familyServiceLazy
    private val allObservers by lazy {
        CopyOnWriteArrayList<Observer<Any>>()
    }
    /**
     * Maps a caller's observer to the wrapper registered with observeForever, since cardLiveData
     * only knows the wrapper; owner-bound wrappers are left out because the lifecycle removes
     * them.
     */
    private val foreverWrappers by lazy {
        ConcurrentHashMap<Observer<Any>, Observer<CardListEvent>>()
    }
    init {
        //监听数据的变化
        IntelligenceCardManager.cardLiveData.observeForever(this)
    }
    /**
     * Order of the branches matters: "weather" and "energy" are aliases for their card ids, and
     * any name not matched earlier is treated as a card id for a GenericCardObserver.
     */
    fun addObserver(owner: LifecycleOwner?, name: String, observer: Observer<Any>) {
        DebugLog.log("add observer: $name")
        when {
            //天气
            name == "weather" || name == CardType.WEATHER_CARD.cardId -> {
                observeSource(
                    owner,
                    trackWrapper(owner, observer, object : CardObserver<WeatherInfo>(CardType.WEATHER_CARD.cardId, observer as Observer<Any?>) {
                        override fun convert(data: IntelligenceBean): WeatherInfo = WeatherInfo(data)
                    }))
            }

            //能源
            name == "energy" || name == CardType.ENERGY_CARD.cardId -> {
                observeSource(
                    owner,
                    trackWrapper(owner, observer, object : CardObserver<EnergyInfo>(CardType.ENERGY_CARD.cardId, observer as Observer<Any?>) {
                        override fun convert(data: IntelligenceBean): EnergyInfo = EnergyInfo(data)
                    }))
            }

            name == CardType.SMART_CARD_LAYOUT.cardId -> {
                DebugLog.log("  add SMART_CARD_LAYOUT observe")
                // Registered without a wrapper, so removeObserver3 can remove it directly from
                // widgetLiveData.
                if (null != owner) {
                    //数据有变化的情况下，owner 会重新通知，而且 owner 销毁后，不会错误的通知。
                    IntelligenceCardManager.widgetLiveData.observe(owner, observer)
                } else {
                    // Without an owner it still observes forever; the log marks this path as
                    // unexpected.
                    IntelligenceCardManager.widgetLiveData.observeForever(observer)
                    DebugLog.log("error :fail add SMART_CARD_LAYOUT observe")
                }
            }
            //最近使用小程序各自
            name == CardType.RECENTLY_USED_MINI.cardId -> {
                DebugLog.log("  add RECENTLY_USED_MINI observe")
                if (null != owner) {
                    //数据有变化的情况下，owner 会重新通知，而且 owner 销毁后，不会错误的通知。
                    RecentlyUsedMiniManager.liveData.observe(owner, observer)
                } else {
                    RecentlyUsedMiniManager.liveData.observeForever(observer)
                }
            }

            /**
             * 其他所有
             */
            name == CardType.ALL_CARD.cardId -> {
                // The owner is ignored here: these observers are not lifecycle-bound and are
                // reached only through onChanged until removeObserver3.
                allObservers.add(observer)
            }

            else -> {
                observeSource(
                    owner,
                    trackWrapper(owner, observer, GenericCardObserver(name, observer as Observer<Any?>))
                )

            }
        }

    }

    fun reset() {

    }

    private fun observeSource(owner: LifecycleOwner?, observer: Observer<CardListEvent>) {
        if (null != owner) {
            //数据有变化的情况下，owner 会重新通知，而且 owner 销毁后，不会错误的通知。
            IntelligenceCardManager.cardLiveData.observe(owner, observer)
        } else {
            IntelligenceCardManager.cardLiveData.observeForever(observer)
        }
    }

    private fun trackWrapper(owner: LifecycleOwner?, observer: Observer<Any>, wrapper: Observer<CardListEvent>): Observer<CardListEvent> {
        // Only forever registrations are recorded, because nothing else would detach them.
        if (null == owner) {
            foreverWrappers[observer] = wrapper
        }
        return wrapper
    }

    fun refreshCard(cardId: String) {
        val homeId = familyService.getCurrentHomeId()
        // A home id of 0 is treated as no current home, and no refresh is requested.
        if (homeId != 0L) {
            IntelligenceCardManager.refreshCardById(homeId, cardId)
        }
    }

    /**
     * A null or empty list sends each ALL_CARD observer an empty list. Otherwise the first card's
     * isPublishApp flag sets the cache switch and is persisted, and the cards that isCardEnabled
     * accepts are collected. For example, with cards A, B, C where only B is enabled, each
     * observer receives a list holding B.
     */
    override fun onChanged(state: CardListEvent) {
        val modelList: List<IntelligenceBean>? = state.cards
        if (modelList.isNullOrEmpty()) {
            for (ob in allObservers) {
                ob.onChanged(arrayListOf<IntelligenceBean>())
            }
        } else {
            try {
                // Only the first card's flag is read; the rest are not checked.
                modelList[0].isPublishApp.also {
                    IntelligenceCardManager.cacheEnabled = it
                    ThingSecurityPreferenceGlobalUtil.set("is_default_app_intel", it)
                }
                val array = CopyOnWriteArrayList<IntelligenceBean>()

                modelList.forEach {
                    // Only cards for which isCardEnabled returns true are passed on. If the service is
                    // absent, none are.
                    if (intelligenceService?.isCardEnabled(it.cardId) == true) {
                        array.add(it)
                    }
                }
                DebugLog.log("observer => allObservers start ")
                allObservers.forEach {
                    DebugLog.log("observer => allObservers：$it ," + array)
                    // Each observer gets its own copy, so one observer changing its list does not
                    // affect the others.
                    it?.onChanged(CopyOnWriteArrayList(array))
                }
            } catch (throwable: Exception) {
                // An exception, including one thrown by an observer, stops delivery to the
                // remaining observers and is only logged.
                DebugLog.log("observer => error =>" + throwable.message + ", " + throwable.printStackTrace())
            }
        }
    }

    /**
     * An ALL_CARD observer is removed from the list alone. Any other observer is removed from
     * every LiveData it might be on, which LiveData ignores where it is absent, and its forever
     * wrapper, if recorded, is detached from cardLiveData.
     */
    fun removeObserver3(observer: Observer<Any>) {
        if (!allObservers.remove(observer)) {
            IntelligenceCardManager.widgetLiveData.removeObserver(observer)
            RecentlyUsedMiniManager.liveData.removeObserver(observer)
            IntelligenceCardManager.cardLiveData.removeObserver(observer)
            foreverWrappers.remove(observer)?.let { IntelligenceCardManager.cardLiveData.removeObserver(it) }
        }
    }
}
