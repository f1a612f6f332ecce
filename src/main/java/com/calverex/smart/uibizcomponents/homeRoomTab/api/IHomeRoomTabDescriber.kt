package com.calverex.smart.uibizcomponents.homeRoomTab.api

import android.view.View
import com.calverex.smart.uibizcomponents.homeRoomTab.bean.ThingHomeRoomTabFeatureBean
import com.calverex.smart.widget.ThingTabs
import com.calverex.smart.widget.ThingTextView

/** What the home room tabs offer for styling: settings, the tab row, its tabs and its action. */
interface IHomeRoomTabDescriber {
    fun getFeatureBean(): ThingHomeRoomTabFeatureBean

    fun getView(): View?

    fun getTabs(): ThingTabs?

    fun getActionView(): ThingTextView?
}
