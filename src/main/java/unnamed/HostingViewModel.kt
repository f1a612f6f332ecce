package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.p

class HostingViewModel(
    private val hostingRepository: HostingRepository = HostingRepository()
): p() {
    fun fetchConfig(config: String): LiveData<ApiResult<String>> = buildLiveData<ApiResult<String>> {
        emit(ApiResult.loading())
        // Loading is emitted first so observers can show progress before the repository result
        // arrives.
        emit(hostingRepository.queryConfig(HomeIdHelper.getHomeId(this@HostingViewModel), config))
    }
}
