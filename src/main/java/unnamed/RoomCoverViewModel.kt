/*
 * Loads covers for given device IDs in the current home and exposes them as LiveData.
 * requestCovers feeds the IDs into a source that coverList switch-maps to a repository call, so
 * each new list replaces the earlier request.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.calverex.smart.homearmed.base.bean.Resource
import com.calverex.smart.homearmed.camera.bean.CoverBean

class RoomCoverViewModel : ViewModel() {

    private val repositoryLazy = lazy { CoverRepository() }

    private val repository: CoverRepository
        get() = repositoryLazy.value

    private val devIdsSource = SettableLiveData<ArrayList<String>>()

    private val coverList: LiveData<Resource<ArrayList<CoverBean>>> = devIdsSource.switchMap { devIds ->
        if (devIds == null) {
            EmptyLiveData.create()
        } else {
            repository.getCovers(FeatureCheckHelper.getCurrentHomeId(), devIds)
        }
    }

    fun getCoverList(): LiveData<Resource<ArrayList<CoverBean>>> {
        return coverList
    }

    fun requestCovers(devIds: ArrayList<String>) {
        // Empty lists are ignored, so observers keep the previous result.
        if (devIds.isEmpty()) return
        devIdsSource.value = devIds
    }

    override fun onCleared() {
        repository.release()
        super.onCleared()
    }
}
