/*
 * Declares the view and presenter pair for sending a password reset code. Both extend the region
 * contract, so region selection comes with it.
 */
package com.calverex.smart.login.ui.contract

import com.calverex.smart.login.ui.contract.base.RegionContract

import unnamed.ErrorInfo

interface ForgetPasswordContract {

    interface IView : RegionContract.IView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ErrorInfo)
    }

    interface IPresenter : RegionContract.IPresenter {
        fun onDestroy()
        fun sendResetCode(account: String?)
    }
}
