/*
 * Lets the scenes tab bar sit in a layout, with the ComponentBaseRoot base typed on
 * IThingSceneScenesTab.
 */
package com.calverex.smart.uibizcomponents.scenesTab

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot

/** Placeholder of the scene home's tab bar (a [ThingNativeSceneScenesTab]). */
class UScenesTab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThingSceneScenesTab>(context, attrs, defStyleAttr) {
    /**
     * Only the context is passed to the tab; attrs are dropped.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IThingSceneScenesTab =
        ThingNativeSceneScenesTab(context)
}
