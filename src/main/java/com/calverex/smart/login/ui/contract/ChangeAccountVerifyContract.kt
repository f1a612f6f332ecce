/*
 * Declares the view and presenter pair for verifying an account; each presenter call for reading,
 * sending a code or verifying takes a mobileType flag.
 */
package com.calverex.smart.login.ui.contract

import unnamed.ErrorInfo

interface ChangeAccountVerifyContract {

    interface IView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ErrorInfo)
    }

    interface IPresenter {
        fun onDestroy()
        fun getAccount(mobileType: Boolean): String?
        fun sendVerifyCode(mobileType: Boolean)
        fun verifyAccount(route: String, mobileType: Boolean, password: String?)
    }

}
