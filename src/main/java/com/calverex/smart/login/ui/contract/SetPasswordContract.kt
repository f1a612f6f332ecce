/*
 * Declares the set-password view and presenter pair. The view has showPasswordError for a message
 * about the typed password, separate from showError, and submitPassword carries viewType, region,
 * account and auth code.
 */
package com.calverex.smart.login.ui.contract

import unnamed.ErrorInfo

interface SetPasswordContract {

    interface IView {
        fun showLoading()
        fun hideLoading()
        fun showSuccess()
        fun showError(error: ErrorInfo)
        fun showPasswordError(error: String?)
    }

    interface IPresenter {
        fun onDestroy()
        fun checkPassword(text: String?)
        fun submitPassword(viewType: Int, countryCode: String?, account: String?,
                           authCode: String?, password: String?)
    }

}
