/*
 * Declares the view and presenter pair for completing account information. Both sides also extend
 * the region and agreement contracts, so one implementation handles region selection and agreement
 * alongside submitInformation.
 */
package com.calverex.smart.login.ui.contract

import com.calverex.smart.login.ui.contract.base.AgreementContract
import com.calverex.smart.login.ui.contract.base.RegionContract

import unnamed.ErrorInfo

interface CompleteInformationContract {

    interface IView : RegionContract.IView, AgreementContract.IView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ErrorInfo)
    }

    interface IPresenter : RegionContract.IPresenter, AgreementContract.IPresenter {
        fun onDestroy()
        fun submitInformation(viewType: Int, account: String?, sid: String?)
    }
}
