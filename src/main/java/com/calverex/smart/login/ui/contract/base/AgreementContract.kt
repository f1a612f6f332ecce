package com.calverex.smart.login.ui.contract.base

/**
 * The agreement line of the login, register and complete-information screens: which links it
 * shows (user agreement and privacy policy, children's privacy, third-party SDK list).
 */
interface AgreementContract {

    interface IView {
        fun updateAgreement(showAgreement: Boolean, showThirdSdk: Boolean, showChildPrivacy: Boolean)
    }

    interface IPresenter {
        fun loadAgreement()
    }
}
