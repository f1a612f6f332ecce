package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.mini.IMiniWidgetCardModel

/** A mini-program widget card's model (compile-only: no provider of the tree asks for one). */
class MiniWidgetCardModel(private val lifecycleOwner: LifecycleOwner, val cardId: String, private val callback: IDataCallback?) : IMiniWidgetCardModel
