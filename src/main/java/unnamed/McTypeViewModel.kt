/*
 * Exposes agreement checks as LiveData that emits a loading value and then the repository result.
 * getAgreementStatus feeds loadType into an agreement lookup via switchMap. loadType stores a
 * successful type in a shared field that getAgreement reads, so getAgreement uses 0 until a type
 * load has succeeded.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import unnamed.LoadState as Status
import unnamed.Resource2 as ApiResult

class McTypeViewModel(private val repo: McRepository = McRepository()) : ViewModel() {

    /**
     * Written only by loadType on success, and set to 0 when the loaded type is null.
     */
    private var type = 0

    /**
     * 获取当前类型的协议状态
     */
    fun getAgreement(): LiveData<ApiResult<Boolean>> = liveData {
        emit(ApiResult.loading())
        emit(repo.getAgreementStatus(homeId, type))
    }

    /**
     * 首先获取类型，再获取类型对应的协议状态，返回是否需要签署
     */
    fun getAgreementStatus(): LiveData<ApiResult<Boolean>> {
        return loadType().switchMap { result ->
            if (result.status == Status.SUCCESS) {
                liveData {
                    val status = repo.getAgreement(homeId, result.data ?: 0)
                    // True means signing is needed, so a missing result or a missing agreement
                    // also counts as unsigned.
                    val negation = status.data?.agreement != true
                    emit(ApiResult(status.status, negation, status.code, status.message))
                }
            } else {
                // Every non-success result, including the first loading emission, is passed on
                // with null data, and no agreement query is made.
                MutableLiveData<ApiResult<Boolean>>().apply {
                    value = ApiResult(result.status, null, result.code, result.message)
                }
            }
        }
    }

    /**
     * 获取mc类型，成功时记录下来
     */
    private fun loadType(): LiveData<ApiResult<Int>> = liveData {
        emit(ApiResult.loading())
        val status = repo.getType(homeId)
        if (status.status == Status.SUCCESS) {
            type = status.data?.type ?: 0
        }
        emit(ApiResult(status.status, status.data?.type, status.code, status.message))
    }
}
