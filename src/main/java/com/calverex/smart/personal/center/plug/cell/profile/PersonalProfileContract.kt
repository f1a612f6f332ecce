package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

interface PersonalProfileContract {

    /** The profile cell's presenter: it loads the user's medals and is let go with the cell. */
    interface IPresenter {
        fun onDestroy()
    }

    /**
     * View side of the profile cell contract; it receives medal info to render.
     */
    interface IView {
        fun showMedalInfo(medalInfoBean: MedalInfoBean)
    }
}
