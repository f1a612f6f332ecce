package unnamed

import androidx.lifecycle.i
import com.calverex.smart.scene.model.result.Result

abstract class ResultViewModel<P, R> {
    /**
     * Created eagerly per instance, so getResult never returns null.
     */
    protected val mutableResult: i<Result<R>> = i()

    open fun getResult(): i<Result<R>> = mutableResult
}
