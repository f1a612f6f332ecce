/*
 * Orders HomeCardData by sortNum, or by padSortNum on a pad, with larger numbers first, because
 * o2's value is compared against o1's.
 */
package unnamed

import com.calverex.smart.home.adv.api.ui.HomeCardData

class HomeCardSortComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val data1 = (if (DeviceTypeUtils.isPad()) (o2 as HomeCardData).padSortNum else (o2 as HomeCardData).sortNum)
        val data2 = (if (DeviceTypeUtils.isPad()) (o1 as HomeCardData).padSortNum else (o1 as HomeCardData).sortNum)
        return (data1).compareTo(data2)
    }
}
