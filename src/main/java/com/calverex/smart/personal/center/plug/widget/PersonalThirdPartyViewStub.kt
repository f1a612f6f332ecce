package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uicomponents.thirdparty.ThingThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.api.IThirdPartyView
import com.calverex.smart.uicomponents.thirdparty.bean.ThirdPartyFeatureBean

/**
 * The personal centre's place for the UI kit's third-party service card (its delegate, a ThingThirdPartyView). Its
 * style, the card's feature bean (getThirdPartyFeatureBean()), is the card's default: no UI component config is served here.
 */
class PersonalThirdPartyViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IThirdPartyView>(context, attrs, defStyleAttr) {

    override fun createDelegate(context: Context, attrs: AttributeSet?): IThirdPartyView = ThingThirdPartyView(context)

    companion object {
        private val defaultStyle by lazy { ThirdPartyFeatureBean() }

        @JvmStatic
        fun getThirdPartyFeatureBean(): ThirdPartyFeatureBean = defaultStyle
    }
}
