package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.calverex.security.vas.dealercode.repository.bean.SecurityUpgradeBean

/** The dealer binding page's calls (BindDealerActivity): binding a code, skipping, the bound code, the home's upgrade state. */
class BindDealerViewModel : ViewModel() {
    private val request = DealerCodeRequest()

    fun bindDealerCode(code: String): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading())
        emit(request.bindDealerCode(code))
    }

    fun skipDealerBinding(): LiveData<Resource<Boolean>> = liveData {
        emit(Resource.loading())
        emit(request.skipBinding())
    }

    /** The bound code, null when none. */
    fun checkDealerBinding(): LiveData<Resource<String>> = liveData {
        val result = request.queryDealerCode()
        emit(if (result.status == LoadState.SUCCESS) Resource.success(result.data?.ifEmpty { null }) else result)
    }

    fun queryUpgradeState(): LiveData<Resource<SecurityUpgradeBean>> = liveData {
        emit(Resource.loading())
        emit(request.queryUpgradeState())
    }
}
