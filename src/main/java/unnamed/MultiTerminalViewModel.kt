package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback

/** The terminals the account is logged in on, shared by the multi-terminal pages. */
class MultiTerminalViewModel : ViewModel(), TerminalChangeListener {
    private val terminals = MutableLiveData<UserLoginMultiterminalVO?>()

    fun loginMultiterminalLiveData(): LiveData<UserLoginMultiterminalVO?> = terminals

    /** Asks the cloud for the terminals again; a failure leaves the list as it was. */
    fun loadLoginMultiterminal() {
        ThingHomeSdk.getUserInstance()?.getLoginMultiterminal(object : IThingResultCallback<UserLoginMultiterminalVO> {
            override fun onSuccess(result: UserLoginMultiterminalVO?) {
                terminals.value = result
            }

            override fun onError(errorCode: String?, errorMessage: String?) {}
        })
    }

    /** A terminal was logged out on the logout page: the login page's list is asked again. */
    override fun onTerminalRemoved() = loadLoginMultiterminal()
}
