package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.IDataCallback
import com.calverex.smart.common_card_api.health.IHealthCardModel

/** The sport and health card's model (compile-only: no provider of the tree asks for one). */
class HealthCardModel(private val lifecycleOwner: LifecycleOwner?, private val home: Boolean, private val callback: IDataCallback?) : IHealthCardModel
