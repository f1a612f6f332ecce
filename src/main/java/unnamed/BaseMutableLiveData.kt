package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A LiveData the view model that holds it sets (it hands it out as LiveData; asMutable sets it). */
open class BaseMutableLiveData<T> : MutableLiveData<T>()

/** The settable form of a LiveData its holder made as a MutableLiveData. */
fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = this as MutableLiveData<T>
