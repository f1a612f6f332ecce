/*
 * Verifies a password in two steps inside a liveData builder, emitting loading first. If fetching
 * the type for the current home fails, it re-emits that status, message and code with no data.
 * Otherwise it passes the type (0 if absent), password and user name to checkPassword and emits
 * that result.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.ViewModel as p

class PasswordViewModel(repo: McRepository = McRepository()) : p() {

    private val repository = repo

    fun verifyPassword(pwd: String, userName: String): LiveData<Resource<Boolean>> {
        return liveData {
            emit(Resource.loading())
            val response = repository.getType(
                HomeIdHelper.getHomeId(this@PasswordViewModel)
            )
            if (response.status != LoadState.SUCCESS) {
                emit(
                    Resource(
                        response.status,
                        null,
                        response.message,
                        response.code
                    )
                )
            } else {
                emit(
                    repository.checkPassword(
                        HomeIdHelper.getHomeId(this@PasswordViewModel),
                        response.data?.type ?: 0,
                        pwd,
                        userName
                    )
                )
            }
        }
    }
}
