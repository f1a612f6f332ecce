package com.calverex.smart.personal.center.plug.fragment

/** The personal centre page and its presenter (unnamed.PersonalCenterPresenter). */
interface PersonalCenterContract {

    interface IPresenter {
        /** Asks the cloud again for the centre's settings. */
        fun refreshSettings()

        /** Reports once whether the app runs on a phone or a pad (again when that changes). */
        fun reportDeviceType()

        fun onDestroy()
    }
}
