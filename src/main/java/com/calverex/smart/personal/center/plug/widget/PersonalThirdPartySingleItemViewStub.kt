package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdpartysingleb.ThingThirdPartySingleBView
import com.calverex.smart.uicomponents.thirdpartysingleb.api.IThirdPartySingleBView

/** The personal centre's place for the UI kit's third-party single service view (one service of the card, its delegate). */
class PersonalThirdPartySingleItemViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThirdPartySingleBView>(context, attrs, defStyleAttr) {

    override fun createDelegate(context: Context, attrs: AttributeSet?): IThirdPartySingleBView =
        ThingThirdPartySingleBView(context)
}
