/*
 * Hosts the home navigation bar's name component through ComponentBaseRoot, which is given a
 * ThingHomeNav as its IHomeNavContainer delegate.
 */
package com.calverex.smart.uibizcomponents.home.nav

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.home.nav.api.IHomeNavContainer

/** Placeholder of the home navigation bar's name component (a ThingHomeNav). */
class UHomeNav @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IHomeNavContainer>(context, attrs, defStyleAttr) {

    /**
     * The attrs are not passed on, so the delegate is built from the context alone.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IHomeNavContainer =
        ThingHomeNav(context)
}
