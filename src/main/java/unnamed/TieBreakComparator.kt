/*
 * Uses the primary comparator and, only on a tie, orders HomeCardData by ascending gmtModified.
 */
package unnamed

import com.calverex.smart.home.adv.api.ui.HomeCardData

class TieBreakComparator<T>(private val primary: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return primary.compare(o1, o2).takeIf { it != 0 }
            ?: (o1 as HomeCardData).gmtModified.compareTo((o2 as HomeCardData).gmtModified)
    }
}
