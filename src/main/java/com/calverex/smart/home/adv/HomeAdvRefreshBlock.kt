/*
 * Runs as logic block "home_adv_refresh": it takes the new card list as its argument, writes it
 * into the shared data source, then notifies observers with that same list.
 */
package com.calverex.smart.home.adv

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.home.adv.api.ui.HomeCardData
import com.calverex.smart.homepage.block.ObservableBaseLogicBlockEx
import unnamed.AddEntryDataSource

class HomeAdvRefreshBlock(
    private val list: AddEntryDataSource<HomeCardData>,
    lifecycleOwner: LifecycleOwner
) : ObservableBaseLogicBlockEx<ArrayList<HomeCardData>>(
    lifecycleOwner,
    "home_adv_refresh"
) {
    override fun runEx(args: Any?) {
        // Unchecked cast; an argument that is not an ArrayList throws.
        val newList = args as ArrayList<HomeCardData>
        list.setData(newList)
        dispatchDataChange(newList)
    }

}
