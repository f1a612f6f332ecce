/*
 * Serves the logout page's two cloud reads as suspend calls. Each one hands the user instance's
 * callback method to ask, which suspends until the callback answers and turns an error into null.
 */
package unnamed

import com.calverex.smart.android.user.bean.MultiTerminalBean
import com.calverex.smart.android.user.bean.UserLoginMultiterminalVO
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.personal.account.security.plug.MultiTerminalLogoutContract
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The logout page's cloud calls: the multi-terminal setting with its logout code, and the terminals. */
class MultiTerminalLogoutPresenter(@Suppress("UNUSED_PARAMETER") view: Any?) : MultiTerminalLogoutContract.IPresenter {

    override suspend fun getMultiTerminalInfo(): MultiTerminalBean? = ask { user, cb -> user.getMultiTerminalInfo(cb) }

    override suspend fun getLoginMultiterminal(): UserLoginMultiterminalVO? = ask { user, cb -> user.getLoginMultiterminal(cb) }

    override fun onDestroy() {}

    /** A failed call, or no user, gives null. */
    private suspend fun <T> ask(call: (com.calverex.smart.sdk.api.IThingUser, IThingResultCallback<T>) -> Unit): T? {
        // With no user instance nothing is asked, and the caller gets null at once.
        val user = ThingHomeSdk.getUserInstance() ?: return null
        // Each callback resumes only while the continuation is active. An answer that comes after
        // cancellation is dropped, and so is a second callback, so the coroutine is never resumed
        // twice.
        return suspendCancellableCoroutine { cont ->
            call(user, object : IThingResultCallback<T> {
                override fun onSuccess(result: T?) { if (cont.isActive) cont.resume(result) }
                override fun onError(errorCode: String?, errorMessage: String?) { if (cont.isActive) cont.resume(null) }
            })
        }
    }
}
