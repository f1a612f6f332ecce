/*
 * On success, sorts the received HomeCardData by sort number, then by modification time, and
 * passes the AddEntryBean list given at construction to the wrapped callback.
 */
package unnamed

import com.calverex.smart.home.adv.SimpleCallback
import com.calverex.smart.home.adv.SimpleCallbackImpl
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.ui.HomeCardData

class SortedCardCallback(private val callback: SimpleCallback<ArrayList<AddEntryBean>>, private val list: ArrayList<AddEntryBean>) :
    SimpleCallbackImpl<ArrayList<HomeCardData>>() {
    override fun onSuccess(data: ArrayList<HomeCardData>) {
        data.sortWith(TieBreakComparator(HomeCardSortComparator<HomeCardData>()))
        callback.onSuccess(list)
    }
}
