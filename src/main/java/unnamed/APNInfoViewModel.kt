package unnamed

import androidx.lifecycle.ViewModel
import com.calverex.smart.activator.core.kit.bean.ApnInfoActiveBean

/** The APN settings entered for a 4G gateway, kept for the pairing steps after the APN page. */
class APNInfoViewModel : ViewModel() {
    private var entered: ApnInfoActiveBean? = null

    val apnInfo: ApnInfoActiveBean?
        get() = entered

    fun setApnInfo(info: ApnInfoActiveBean) {
        entered = info
    }
}
