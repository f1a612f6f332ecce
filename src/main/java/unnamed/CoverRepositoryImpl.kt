/*
 * Turns a callback-based cover request into a suspending call that returns a Resource. fetchCovers
 * suspends and hands a listener holding the continuation to the remote data source. That listener
 * resumes the call with a success or an error. An empty device list is answered at once with an
 * empty success list, without any request.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.camera.bean.CoverBean
import com.calverex.smart.homearmed.ui.service.ICameraService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoverRepositoryImpl : ICameraService {

    private val coverRepository: CoverRemoteDataSource = CoverRemoteDataSource()

    /**
     * 获取封面.
     * @param gid Long.
     * @param devId ArrayList<String>.
     * @return Resource<ArrayList<CoverBean>>.
     */
    override suspend fun fetchCovers(gid: Long, devId: ArrayList<String>): Resource<ArrayList<CoverBean>> =
        suspendCoroutine { continuation ->
            if (devId.isNotEmpty()) {
                // The listener must receive exactly one callback, because resuming the same
                // continuation twice throws.
                coverRepository.requestCovers(gid, devId, CoverResultListener(continuation))
            } else {
                continuation.resume(Resource.success(ArrayList<CoverBean>()))
            }
        }

    private class CoverResultListener(private val continuation: Continuation<Resource<ArrayList<CoverBean>>>) :
        Business.ResultListener<ArrayList<CoverBean>> {

        override fun onFailure(
            bizResponse: BusinessResponse?,
            bizResult: ArrayList<CoverBean>?,
            apiName: String?
        ) {
            // Error code and message are both null when the response itself is null.
            continuation.resume(Resource.error(bizResponse?.errorCode, bizResponse?.errorMsg))
        }

        override fun onSuccess(
            bizResponse: BusinessResponse,
            bizResult: ArrayList<CoverBean>?,
            apiName: String?
        ) {
            // A null result passes through as a success carrying null data.
            continuation.resume(Resource.success(bizResult))
        }
    }
}
