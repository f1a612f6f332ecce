/*
 * Turns callback-based MessageCenterBusiness calls into suspend functions that return ResultBean.
 * Each function suspends with suspendCoroutine and hands its continuation to a listener class.
 * That listener's onSuccess or onFailure resumes it with ResultBean(true, payload) or
 * ResultBean(false, error message). All calls go through one api object, held by the single shared
 * instance from getInstance.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.msgcenter.bean.CenterMessageBean
import com.calverex.smart.msgcenter.bean.Condition
import com.calverex.smart.msgcenter.bean.ResultBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MessageCenterRepository {
    companion object {
        fun getInstance() = SingletonHolder.holder
    }

    /**
     * The nested object is initialised on first access, so getInstance always returns the same
     * repository.
     */
    private object SingletonHolder {
        val holder = MessageCenterRepository()
    }

    /**
     * A continuation may be resumed only once; a second onSuccess/onFailure call would throw
     * IllegalStateException, and if neither fires the caller stays suspended.
     */
    class QueryMessagesCallback(private val continuation: Continuation<ResultBean>) : Business.ResultListener<ArrayList<CenterMessageBean>> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<CenterMessageBean>?, apiName: String?) {
            // A null response or null errorMsg gives an empty message, so the failure payload is
            // always a String.
            continuation.resume(ResultBean(false, bizResponse?.errorMsg ?: ""))
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<CenterMessageBean>?, apiName: String?) {
            // A null result list becomes an empty ArrayList, so callers on the success path never
            // see null.
            continuation.resume(ResultBean(true, bizResult ?: ArrayList<CenterMessageBean>()))
        }
    }

    /**
     * This listener and the next two share the same logic: success carries the Boolean result,
     * with null turned into false.
     */
    class MessageStatusCallback(private val continuation: Continuation<ResultBean>) : Business.ResultListener<Boolean> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(false, bizResponse?.errorMsg ?: ""))
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(true, bizResult ?: false))
        }
    }

    class MessagesStatusCallback(private val continuation: Continuation<ResultBean>) : Business.ResultListener<Boolean> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(false, bizResponse?.errorMsg ?: ""))
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(true, bizResult ?: false))
        }
    }

    class FavoriteCallback(private val continuation: Continuation<ResultBean>) : Business.ResultListener<Boolean> {
        override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(false, bizResponse?.errorMsg ?: ""))
        }

        override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
            continuation.resume(ResultBean(true, bizResult ?: false))
        }
    }


    /**
     * Created once per repository, and so shared by every call on the singleton.
     */
    private val api = MessageCenterBusiness()

    suspend fun queryMessages(locationId: Long,
                              msgType: Int,
                              limit: Int,
                              offset: Int,
                              condition: Condition
    ): ResultBean = suspendCoroutine { continuation ->
        api.queryMessageList(locationId, msgType, limit, offset, condition, QueryMessagesCallback(continuation))
    }

    suspend fun updateMessageStatus(locationId: Long,
                                    mid: String,
                                    type: Int
    ): ResultBean = suspendCoroutine { continuation ->
        api.updateMessage(locationId, mid, type, MessageStatusCallback(continuation))
    }

    /**
     * The whole id list goes in a single api.removeMessages request, and its Boolean outcome
     * resumes the caller.
     */
    suspend fun updateMessagesStatus(locationId: Long,
                                     mids: ArrayList<String>,
                                     type: Int
    ): ResultBean = suspendCoroutine { continuation ->
        api.removeMessages(locationId, mids, type, MessagesStatusCallback(continuation))
    }

    /**
     * The favorite value is passed to api.favoriteMessages as it is, for every id in the list.
     */
    suspend fun updateFavorite(locationId: Long,
                               mid: List<String>,
                               favorite: Int
    ): ResultBean = suspendCoroutine { continuation ->
        api.favoriteMessages(locationId, mid, favorite, FavoriteCallback(continuation))
    }

}
