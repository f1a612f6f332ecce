/*
 * Lets an automation card sit in a layout; the ComponentBaseRoot base is typed on
 * ISceneAutoCardViewV6, so users of the wrapper see the V6 calls.
 */
package com.calverex.smart.uibizcomponents.sceneAutoCard.wrapper

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.sceneAutoCard.ThingNativeSceneAutoCardViewV6
import com.calverex.smart.uibizcomponents.sceneAutoCard.api.ISceneAutoCardViewV6

/** The automation card's wrapper in a layout (SceneAutoCardBinding): it holds a [ThingNativeSceneAutoCardViewV6]. */
class SceneAutoCardViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<ISceneAutoCardViewV6>(context, attrs, defStyleAttr) {

    /**
     * Only the context reaches the card: attrs is not passed on, so XML attributes set on the
     * wrapper do not reach it.
     */
    override fun createDelegate(context: Context, attrs: AttributeSet?): ISceneAutoCardViewV6 =
        ThingNativeSceneAutoCardViewV6(context)
}
