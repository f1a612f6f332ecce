package unnamed

import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/** A cloud answer for a page: the result goes to onSuccess, a failure is shown as the error it is. */
fun <T> showingErrors(context: Context?, onSuccess: (T?) -> Unit): Business.ResultListener<T> =
    object : Business.ResultListener<T> {
        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) = onSuccess(result)
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
            ErrorMessageUtils.showError(context, response?.errorCode, response?.errorMsg)
    }
