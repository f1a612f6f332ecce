package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A LiveData whose holder posts the values. */
public class MutableValueLiveData<T> extends MutableLiveData<T> {
}
