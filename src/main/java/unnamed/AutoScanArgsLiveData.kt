package unnamed

import androidx.lifecycle.MutableLiveData
import com.calverex.smart.activator.home.entrance.bean.AutoScanArgs
import com.calverex.smart.activator.home.entrance.bean.StickyBarState

/** What the add-device home tells its auto scan (the chosen gateway, the top bar's state). */
object AutoScanArgsLiveData : MutableLiveData<AutoScanArgs>() {

    fun postStickyState(state: StickyBarState) {
        val args = value
        postValue(AutoScanArgs(1, args?.gwId, args?.gwName, state))
    }

    fun setGateway(gwId: String, gwName: String) {
        value = AutoScanArgs(0, gwId, gwName, value?.stickyState)
    }

    fun clear() {
        value = null
    }
}
