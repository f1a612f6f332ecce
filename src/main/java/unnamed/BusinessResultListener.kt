package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse

/**
 * Both callbacks are empty, so every success and failure result is ignored.
 */
class BusinessResultListener<T> : Business.ResultListener<T> {
    /**
     * 成功
     *
     * @param businessResponse 响应
     * @param result  结果体
     * @param requestId requst id
     */
    override fun onSuccess(
        businessResponse: BusinessResponse?,
        result: T?,
        requestId: String?
    ) {
    }

    override fun onFailure(bizResponseObj: BusinessResponse?, result: T?, requestId: String?) {
    }
}
