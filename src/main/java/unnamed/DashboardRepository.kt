package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** A device's data points as the data dashboard offers them to choose from. */
class DashboardDpDetail(val devId: String, val dpList: List<DeviceDpDataCardBean>)

/**
 * The data dashboard cards' DP items in the cloud. The tree names no API for them: the
 * thing.m.dashboard.* names are derived from these methods.
 */
class DashboardRepository {
    private val business = Business()
    private var cards: List<DeviceDpDataCardBean> = emptyList()

    /** The card's items as last answered. */
    fun currentCards(): List<DeviceDpDataCardBean> = cards

    /** The dashboard card's DP items with their devices' current values. */
    suspend fun loadDpCards(cardId: Long) = keep(list(ApiParams(API_LIST, "1.0").apply { putPostData("cardId", cardId) }))

    /** Every data point of the home's devices, to choose from. */
    suspend fun loadDeviceItems(homeId: Long) = list(ApiParams(API_DEVICES, "1.0").apply { putPostData("homeId", homeId) })

    /** The data points of the home's devices whose device or data point name holds the words. */
    suspend fun searchDeviceItems(homeId: Long, conditions: String) = list(ApiParams(API_SEARCH, "1.0").apply {
        putPostData("homeId", homeId)
        putPostData("conditions", conditions)
    })

    /** The device's data point with this code (none when the device has no such point). */
    suspend fun loadDpDetail(devId: String, dpCode: String): RepositoryResult<DashboardDpDetail> {
        val items = list(ApiParams(API_DETAIL, "1.0").apply {
            putPostData("devId", devId)
            putPostData("dpCode", dpCode)
        })
        return RepositoryResult<DashboardDpDetail>().also {
            it.status = items.status
            it.errorCode = items.errorCode
            it.errorMessage = items.errorMessage
            items.data?.let { list -> it.data = DashboardDpDetail(devId, list) }
        }
    }

    suspend fun addDpCards(cardId: Long, dp: DeviceDpDataCardBean) = addDpCardList(cardId, listOf(dp))

    /** Adds the data points to the card; answers the card's items. */
    suspend fun addDpCardList(cardId: Long, items: List<DeviceDpDataCardBean>) = keep(list(ApiParams(API_ADD, "1.0").apply {
        putPostData("cardId", cardId)
        putPostData("items", items.map { mapOf("devId" to it.devId, "dpId" to it.dpId) })
    }))

    /** Gives the item another name; answers its card's items. */
    suspend fun editDpCards(id: Long, name: String) = keep(list(ApiParams(API_RENAME, "1.0").apply {
        putPostData("id", id)
        putPostData("name", name)
    }))

    /** Takes the item off its card; answers the card's items left. */
    suspend fun deleteDpCards(id: Long) = keep(list(ApiParams(API_DELETE, "1.0").apply { putPostData("id", id) }))

    private fun keep(result: RepositoryResult<List<DeviceDpDataCardBean>>): RepositoryResult<List<DeviceDpDataCardBean>> {
        result.data?.let { cards = it }
        return result
    }

    private suspend fun list(params: ApiParams): RepositoryResult<List<DeviceDpDataCardBean>> =
        suspendCancellableCoroutine { continuation ->
            business.asyncArrayList(params, DeviceDpDataCardBean::class.java,
                object : Business.ResultListener<ArrayList<DeviceDpDataCardBean>> {
                    override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<DeviceDpDataCardBean>?, apiName: String?) {
                        continuation.resume(RepositoryResult<List<DeviceDpDataCardBean>>().apply {
                            data = bizResult ?: ArrayList()
                            status = ResultStatus.Success
                        })
                    }

                    override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<DeviceDpDataCardBean>?, apiName: String?) {
                        continuation.resume(RepositoryResult<List<DeviceDpDataCardBean>>().apply {
                            errorCode = bizResponse?.errorCode
                            errorMessage = bizResponse?.errorMsg
                        })
                    }
                })
        }

    companion object {
        const val API_LIST = "thing.m.dashboard.dp.list"
        const val API_DEVICES = "thing.m.dashboard.device.dp.list"
        const val API_SEARCH = "thing.m.dashboard.device.dp.search"
        const val API_DETAIL = "thing.m.dashboard.dp.detail"
        const val API_ADD = "thing.m.dashboard.dp.add"
        const val API_RENAME = "thing.m.dashboard.dp.name.update"
        const val API_DELETE = "thing.m.dashboard.dp.delete"
    }
}
