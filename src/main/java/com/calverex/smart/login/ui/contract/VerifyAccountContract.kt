/*
 * Declares the verify-account view and presenter pair. The presenter reads its arguments from a
 * Bundle and runs a countdown, which the view reports through updateCountdown and
 * showResendButton.
 */
package com.calverex.smart.login.ui.contract

import android.os.Bundle

import unnamed.ErrorInfo

interface VerifyAccountContract {

    interface IView {
        fun showVerifyInput()
        fun showError(error: ErrorInfo)
        fun updateCountdown(remainingTime: Int, successMessage: String?)
        fun showResendButton()
    }

    interface IPresenter {
        fun onDestroy()
        fun initWithArguments(bundle: Bundle?)
        fun startCountdown()
        fun requestVerifyCode()
        fun verifyCode(verifyCode: String?)
    }

}
