package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.camera.bean.CoverBean
import com.calverex.smart.homearmed.ui.service.ICameraService
import kotlinx.coroutines.Job

/** The covers of a home's cameras as LiveData: loading, then the cloud's answer. release stops what is still running. */
class CoverRepository(private val service: ICameraService = CoverRepositoryImpl()) {
    private val job = Job()

    fun getCovers(homeId: Long, devIds: ArrayList<String>): LiveData<Resource<ArrayList<CoverBean>>> = liveData(job) {
        emit(Resource.loading(null))
        emit(service.fetchCovers(homeId, devIds))
    }

    fun release() {
        job.cancel()
    }
}
