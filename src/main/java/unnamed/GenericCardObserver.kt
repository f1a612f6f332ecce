package unnamed

import androidx.lifecycle.Observer
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** Hands an observer of any other card id that card of the list, as it is. */
class GenericCardObserver(name: String, observer: Observer<Any?>) : CardObserver<IntelligenceBean>(name, observer) {
    override fun convert(data: IntelligenceBean): IntelligenceBean = data
}
