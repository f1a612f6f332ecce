package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData

/** A LiveData whose values [block] emits when it is first observed (lifecycle's liveData builder). */
fun <T> buildLiveData(block: suspend LiveDataScope<T>.() -> Unit): LiveData<T> = liveData(block = block)
