/*
 * Declares the shared region contract: the view shows a CountryModel, and the presenter opens a
 * picker, stores code and name, and reports a selection.
 */
package com.calverex.smart.login.ui.contract.base

import android.app.Activity

import unnamed.CountryModel

interface RegionContract {

    interface IView {
        fun showSelectedRegion(countryModel: CountryModel?)
    }

    interface IPresenter {
        fun showRegionPicker(activity: Activity)
        fun setRegion(countryCode: String?, countryName: String?)
        fun hasSelectedRegion(): Boolean
    }

}
