package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

interface PersonalProfileContract {

    /**
     * View side of the profile cell contract; it receives medal info to render.
     */
    interface IView {
        fun showMedalInfo(medalInfoBean: MedalInfoBean)
    }
}
