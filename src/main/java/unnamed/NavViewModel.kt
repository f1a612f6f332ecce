package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.security.armed.bean.ArmedCountBean
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback

/**
 * The home's security nav bar: the current home's name, the alarm lines it scrolls through and
 * the arming countdown (posted by the security part's arming flow, which is not in the build).
 * Compile-only: its user HomeNavViewHolder is created by nothing.
 */
class NavViewModel : ViewModel() {
    private val armedCount = MutableLiveData<ArmedCountBean?>()
    private val alarms = MutableLiveData<ArrayList<String>>()
    private val homeName = MutableLiveData<OperationResult>(OperationResult.OperationIdle)

    fun armedCountLiveData(): LiveData<ArmedCountBean?> = armedCount

    fun alarmMessages(): LiveData<ArrayList<String>> = alarms

    fun setAlarmMessages(messages: ArrayList<String>) {
        alarms.value = messages
    }

    fun homeNameLiveData(): LiveData<OperationResult> = homeName

    /** Loads the current home's details; with no current home the state stays as it is. */
    fun loadHomeName() {
        val home = serviceOf<AbsFamilyService>()?.thingHome ?: return
        homeName.value = OperationResult.OperationRunning
        home.getHomeDetail(object : IThingHomeResultCallback {
            override fun onSuccess(bean: HomeBean?) {
                homeName.postValue(OperationResult.OperationSuccess(bean?.name))
            }

            override fun onError(errorCode: String?, errorMsg: String?) {
                homeName.postValue(OperationResult.OperationFailure(errorMsg))
            }
        })
    }
}
