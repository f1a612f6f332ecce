/*
 * Turns state-service emissions for the features card into FeaturesCardBean events on the
 * callback: init registers one lazily built observer on the given lifecycle owner, each emission
 * yields exactly one bean, and onDestroy drops the callback and unregisters the observer, after
 * which no bean is delivered.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.features.IFeaturesCardModel
import com.calverex.smart.common_card_api.features.bean.FeatureCardState
import com.calverex.smart.common_card_api.features.bean.FeaturesCardBean
import com.calverex.smart.intelligence.api.bean.CardType
import com.calverex.smart.intelligence.api.bean.IntelligenceBean

/** Compile-only: no card registry or template makes it. */
class FeaturesCardModel(lifecycleOwner: LifecycleOwner?, private var callback : IDataCallback?) : IFeaturesCardModel{

    private val observer by lazy{
        Observer<Any?>{ value ->
            kotlin.run {
                // HIDE is the default, kept for null values, other types, another card id, a
                // missing service or a disabled one.
                var bean = FeaturesCardBean(FeatureCardState.HIDE)
                if (null !=value){
                    if (value is IntelligenceBean && CardType.FEATURES_CARD.cardId == value.cardId){
                        IntelligenceServices.getStateService()?.let {iss->
                            if (iss.isEnabled()){
                                // Runs on tap: it navigates only when routeInfo is set, then
                                // clears the new tag and emits CHANGE_NEW_TAG with the flag false.
                                val listener={context: Context? ->
                                    value.routeInfo?.let {route->
                                        IntelligenceServices.getStateService().navigate(context,value.cardId,route)
                                    }
                                    IntelligenceServices.getStateService().setNewTag("${value.cardId}${value.entranceMark}",false)
                                    callback?.onEvent(FeaturesCardBean(FeatureCardState.CHANGE_NEW_TAG,null,null,false))
                                }
                                // The tag key is cardId followed directly by entranceMark, the
                                // same key the listener clears.
                                val openTag=IntelligenceServices.getStateService().hasNewTag("${value.cardId}${value.entranceMark}")
                                bean=FeaturesCardBean(FeatureCardState.SHOW,value.picture,value.name,openTag,value.link,listener)
                            }
                        }
                    }
                }
                callback?.onEvent(bean)
            }
        }
    }

    init {
        IntelligenceServices.getStateService()?.observe(lifecycleOwner,CardType.FEATURES_CARD.cardId,observer)
    }

    fun getCallback():IDataCallback?{
        return callback
    }
    override fun onDestroy() {
        callback=null
        IntelligenceServices.getStateService()?.removeObserver(observer)
    }
}
