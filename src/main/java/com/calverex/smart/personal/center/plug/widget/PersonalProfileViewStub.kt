package com.calverex.smart.personal.center.plug.widget

import com.calverex.smart.uibizcomponents.profilePicture.bean.ProfilePictureFeatureBean

/**
 * The personal centre's profile header. Its style, the profile picture component's feature bean, is the
 * component's default: no UI component config is served here.
 */
class PersonalProfileViewStub {
    companion object {
        private val defaultStyle by lazy { ProfilePictureFeatureBean() }

        @JvmStatic
        fun getProfilePictureFeatureBean(): ProfilePictureFeatureBean = defaultStyle
    }
}
