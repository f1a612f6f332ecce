package com.calverex.smart.personal.center.plug.widget

import android.content.Context
import android.util.AttributeSet
import com.calverex.smart.uibizcomponents.external.ComponentBaseRoot
import com.calverex.smart.uibizcomponents.profilePicture.ThingProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.api.IProfilePictureView
import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean

/**
 * The personal centre's profile header: the place of the profile picture component (its delegate, a
 * ThingProfilePictureView). Its style, the component's feature bean, is the component's default: no UI component
 * config is served here.
 */
class PersonalProfileViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComponentBaseRoot<IProfilePictureView>(context, attrs, defStyleAttr) {

    override fun createDelegate(context: Context, attrs: AttributeSet?): IProfilePictureView =
        ThingProfilePictureView(context)

    companion object {
        private val defaultStyle by lazy { ProfilePictureFeatureBean() }

        @JvmStatic
        fun getProfilePictureFeatureBean(): ProfilePictureFeatureBean = defaultStyle
    }
}
