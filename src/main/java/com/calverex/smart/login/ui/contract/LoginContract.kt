/*
 * Declares the login view and presenter pair. The view adds lockLoginButton and extends the region
 * and agreement views. The presenter additionally extends social login, so it handles account
 * checks, password login, social sign-in and region.
 */
package com.calverex.smart.login.ui.contract

import com.calverex.smart.login.ui.contract.base.AgreementContract
import com.calverex.smart.login.ui.contract.base.RegionContract
import com.calverex.smart.login.ui.contract.base.SocialLoginContract

import unnamed.ErrorInfo

interface LoginContract {

    interface IView : RegionContract.IView, AgreementContract.IView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ErrorInfo)
        fun lockLoginButton()
    }

    interface IPresenter : SocialLoginContract.IPresenter,
        RegionContract.IPresenter, AgreementContract.IPresenter {

        fun onDestroy()
        fun verifyAccount(account: String?)
        fun checkAccount(account: String?)
        fun login(account: String?, password: String?)
    }
}
