/*
 * Holds a LiveData of Result values: subclasses post through mutableResult, and observers read it
 * through getResult.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.calverex.smart.scene.model.result.Result

abstract class ResultViewModel<P, R> {
    protected val mutableResult: MutableLiveData<Result<R>> = MutableLiveData()

    open fun getResult(): MutableLiveData<Result<R>> = mutableResult
}
