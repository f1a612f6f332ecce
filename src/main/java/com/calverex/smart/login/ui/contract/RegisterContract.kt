/*
 * Declares the registration view and presenter pair. Both extend the region, social login and
 * agreement contracts. The view can also move to the password page, report success and toggle the
 * submit control around sendRegisterCode.
 */
package com.calverex.smart.login.ui.contract

import com.calverex.smart.login.ui.contract.base.AgreementContract
import com.calverex.smart.login.ui.contract.base.RegionContract
import com.calverex.smart.login.ui.contract.base.SocialLoginContract

import unnamed.ErrorInfo

interface RegisterContract {

    interface IView : RegionContract.IView, SocialLoginContract.IView, AgreementContract.IView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ErrorInfo)
        fun showPasswordPage()
        fun showRegisterSuccess()
        fun setSubmitEnabled(enable: Boolean)
    }

    interface IPresenter : RegionContract.IPresenter, SocialLoginContract.IPresenter, AgreementContract.IPresenter {
        fun onDestroy()
        fun sendRegisterCode(account: String?)
    }
}
