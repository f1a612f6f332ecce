/*
 * Hosts the home's room tab row through ComponentBaseRoot and hands it a ThingHomeRoomTab as its
 * IHomeRoomTabContainer delegate.
 */
package com.calverex.smart.uibizcomponents.homeRoomTab

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.homeRoomTab.api.IHomeRoomTabContainer

/** Placeholder of the home's room tab component (a ThingHomeRoomTab). */
class UHomeRoomTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IHomeRoomTabContainer>(context, attrs, defStyleAttr) {

    /**
     * ThingHomeRoomTab accepts attrs, yet only the context is passed, so the placeholder's XML
     * attributes do not reach the tab row.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IHomeRoomTabContainer =
        ThingHomeRoomTab(context)
}
