package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common_card_api.activation.IActivationTipCallback
import com.calverex.smart.common_card_api.activation.IActivationViewModel

/** The activation tip card's view model (compile-only: the card's provider, activator's, is left out). */
class ActivationViewModel(private val callback: IActivationTipCallback, private val lifecycleOwner: LifecycleOwner) : IActivationViewModel
