package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdpartymultib.ThingThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.api.IThirdPartyMultiBView
import com.calverex.smart.uicomponents.thirdpartymultib.bean.ThirdPartyMultiBViewFeatureBean

/**
 * The personal centre's place for one cell of the third-party card's grid (its delegate, a ThingThirdPartyMultiBView).
 * Its style (getThirdPartyMultiBViewFeatureBean()) is the cell's default: no UI component config is served here.
 */
class PersonalThirdPartyMultiItemViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThirdPartyMultiBView>(context, attrs, defStyleAttr) {

    override fun createDelegate(context: Context, attrs: AttributeSet?): IThirdPartyMultiBView =
        ThingThirdPartyMultiBView(context)

    companion object {
        private val defaultStyle by lazy { ThirdPartyMultiBViewFeatureBean() }

        @JvmStatic
        fun getThirdPartyMultiBViewFeatureBean(): ThirdPartyMultiBViewFeatureBean = defaultStyle
    }
}
