/*
 * Forwards card data for one card id to a wrapped observer, converting each matching bean with the
 * subclass's convert. On creation it posts a load of that card from IntelligenceCardManager's
 * cache for the current home, so the wrapped observer can get a value before any list event
 * arrives. Later list events reach onChanged, which filters by card id and sends converted beans,
 * or null when nothing matches. Equality and hash use only the wrapped observer.
 */
package unnamed

import androidx.lifecycle.Observer
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

abstract class CardObserver<T> (private val name: String, private val observer: Observer<Any?>)
    : Observer<CardListEvent> {

    private val familyService by lazy {
        serviceOf<AbsFamilyService>(AbsFamilyService::class)!!
    }

    init {
        val currentHomeId = familyService.currentHomeId
        // The cached load is skipped when the home id is 0 or this observer's name is the ALL_CARD
        // id.
        if (currentHomeId != 0L && name != CardType.ALL_CARD.cardId) {
            IntelligenceCardManager.postToMainHandler {
                loadCachedBean(currentHomeId)
            }
        }
    }

    private fun loadCachedBean(homeId: Long) {
        val bean = IntelligenceCardManager.getCardById(homeId, name)
        bean?.also {
            observer.onChanged(convert(it))
        }
    }

    /**
     * The event is handled only when its id is the literal "all" or equals this name. Each
     * matching bean is sent separately: two beans with this id give two calls.
     */
    override fun onChanged(state: CardListEvent) {
        if (state.cardId == "all" ||
            state.cardId == name) {
            val dataList = state.dataList

            if (dataList.isNullOrEmpty()) {
                observer.onChanged(null)
            } else {
                var flag = false

                state.dataList?.forEach {
                    if (matchesCard(it)) {
                        flag = true
                        observer.onChanged(convert(it))
                    }
                }

                // An empty or null list, or one with no bean of this id, sends null.
                if (!flag) {
                    observer.onChanged(null)
                }
            }
        }
    }

    private fun matchesCard(data : IntelligenceBean) : Boolean {
        return data.cardId == name
    }

    /**
     * 将 Bean 转化为 T
     * @param data Bean
     */
    abstract fun convert(data: IntelligenceBean): T

    /**
     * Two CardObservers that wrap the same observer are equal even with different names.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CardObserver<*>) {
            return (other.observer == observer)
        }

        return false
    }

    override fun hashCode(): Int {
        return observer.hashCode()
    }
}
