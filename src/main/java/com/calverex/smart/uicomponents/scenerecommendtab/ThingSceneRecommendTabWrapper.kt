/*
 * Hosts a recommended scene's tab as a ComponentBaseRoot whose IThingSceneRecommendTab delegate is
 * a ThingNativeSceneRecommendTabViewV6, and @JvmOverloads lets it be built from code or inflated
 * from layout XML.
 */
package com.calverex.smart.uicomponents.scenerecommendtab

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.scenerecommendtab.api.IThingSceneRecommendTab

/** Placeholder of a recommended scene's tab (a [ThingNativeSceneRecommendTabViewV6]). */
class ThingSceneRecommendTabWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThingSceneRecommendTab>(context, attrs, defStyleAttr) {

    /**
     * The attrs argument is not passed on, so XML attributes set on this wrapper never reach the
     * delegate, which is built from the context alone.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): IThingSceneRecommendTab =
        ThingNativeSceneRecommendTabViewV6(context)
}
