/*
 * Turns the callback-based Business requests into suspend calls. Each request builds its ApiParams
 * with the home id and post data, then suspends until the shared listener resumes it with a
 * CloudResult. Failures carry the response's error code and message.
 */
package unnamed

import com.calverex.security.vas.message.data.ServiceMessageDateSource
import com.calverex.security.vas.message.data.bean.ServiceMessageBean
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Asks the cloud for a home's service messages. */
class ServiceMessageDataSourceImpl : ServiceMessageDateSource {
    private val business = Business()

    /**
     * Posts latestReadTime with the home id; the answer is a Boolean.
     */
    override suspend fun hasUnreadMessages(gid: Long, latestReadTime: Long): CloudResult<Boolean> = suspendCoroutine { cont ->
        business.asyncRequestBoolean(ApiParams("thing.m.security.service.message.unread", "1.0").apply {
            setGid(gid)
            putPostData("latestReadTime", latestReadTime)
        }, listener(cont))
    }

    /**
     * offset and limit select the page; for example, offset 20 with limit 20 asks for the second
     * page of twenty.
     */
    override suspend fun queryMessages(gid: Long, offset: Int, limit: Int): CloudResult<ArrayList<ServiceMessageBean>> =
        suspendCoroutine { cont ->
            business.asyncArrayList(ApiParams("thing.m.security.service.message.list", "1.0").apply {
                setGid(gid)
                putPostData("offset", offset)
                putPostData("limit", limit)
            }, ServiceMessageBean::class.java, listener(cont))
        }

    private fun <T> listener(cont: kotlin.coroutines.Continuation<CloudResult<T>>) = object : Business.ResultListener<T> {
        override fun onFailure(response: BusinessResponse?, result: T?, apiName: String?) =
            cont.resume(CloudResult.Failure(response?.errorCode, response?.errorMsg))

        // A success with a null result becomes Failure(null, null), so Success always holds a
        // value.
        override fun onSuccess(response: BusinessResponse?, result: T?, apiName: String?) =
            cont.resume(if (result != null) CloudResult.Success(result) else CloudResult.Failure(null, null))
    }
}
