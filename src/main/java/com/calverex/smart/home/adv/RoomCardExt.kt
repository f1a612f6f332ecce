package com.calverex.smart.home.adv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.homepage.getAppDimen
import unnamed.DisplayHelper

/** The width of a whole-row card on a pad: the screen less the card list's outer space. */
fun getPadCardWidth(): Int = DisplayHelper.getScreenWidth() - getAppDimen(BaseR.dimen.home_card_total_space)

/** The page view of the pager's item at [index], or null while that page is not laid out. */
fun ViewPager2.findChildByIndex(index: Int): View? =
    (getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(index)

/** The first laid-out page view of the pager that [predicate] (view, its adapter position) accepts, or null. */
fun ViewPager2.findPredictChild(predicate: (View, Int) -> Boolean): View? {
    val recyclerView = getChildAt(0) as? RecyclerView ?: return null
    for (i in 0 until recyclerView.childCount) {
        val child = recyclerView.getChildAt(i)
        if (predicate(child, recyclerView.getChildAdapterPosition(child))) return child
    }
    return null
}
