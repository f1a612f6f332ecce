/*
 * Turns callback-based maintenance API calls into suspend functions. Each call suspends until its
 * listener fires and then resumes with a Resource2. Submitting a work order and loading the list
 * read the home id from CurrentHomeHolder at call time. The detail lookup takes gid from the
 * caller instead. Most calls go through the shared getListener helper, but getCityInfo builds its
 * own listener.
 */
package unnamed

import com.calverex.security.vas.maintenance.repository.bean.CityResultBean
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceBean
import com.calverex.security.vas.maintenance.repository.bean.MaintenanceDetailBean
import com.calverex.security.vas.maintenance.repository.bean.WorkOrderRequestBody
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import kotlin.coroutines.resume

class MaintenanceRepository {
    /**
     * One API instance is created per repository and shared by all of its calls.
     */
    private var service: MaintenanceApi = MaintenanceApi()

    suspend fun submitWorkOrder(body: WorkOrderRequestBody) =
        suspendCancellableCoroutine<Resource2<Boolean>> { continuation ->
            service.submitWorkOrder(CurrentHomeHolder.getHomeId(), body, getListener<Boolean>(continuation))
        }

    suspend fun getCityInfo(code: String, nativeCode: String, sub: Boolean) =
        suspendCancellableCoroutine<Resource2<CityResultBean>> { continuation ->
            service.getCityInfo(
                code,
                nativeCode,
                sub,
                object : Business.ResultListener<CityResultBean> {
                    override fun onFailure(
                        bizResponse: BusinessResponse,
                        result: CityResultBean?,
                        errorMessage: String?
                    ) {
                        // The error code and message are taken from bizResponse, not from the
                        // errorMessage argument.
                        continuation.resume(
                            Resource2.error(
                                bizResponse.errorCode,
                                bizResponse.getErrorMsg()
                            )
                        )
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        result: CityResultBean?,
                        errorMessage: String?
                    ) {
                        // The result may be null, and it is still wrapped as a success.
                        continuation.resume(Resource2.success(result))
                    }
                })
        }


    suspend fun getMaintenanceDetail(gid: Long, id: String) =
        suspendCancellableCoroutine<Resource2<MaintenanceDetailBean>> { continuation ->
            service.getMaintenanceDetail(gid, id, getListener<MaintenanceDetailBean>(continuation))
        }

    /**
     * index and state are passed through unchanged, after the current home id.
     */
    suspend fun getMaintenanceList(index: Int, state: Int) =
        suspendCancellableCoroutine<Resource2<ArrayList<MaintenanceBean>>> { continuation ->
            service.getMaintenanceList(
                CurrentHomeHolder.getHomeId(),
                index,
                state,
                getListener<ArrayList<MaintenanceBean>>(continuation)
            )
        }

}
