package com.calverex.smart.login.ui.contract

/**
 * The page that shows the account's phone number or e-mail address and starts changing it.
 */
interface ChangeMobileEmailContract {

    interface IView

    interface IPresenter {
        /** changeType "mobile" changes the phone number, any other the e-mail address. */
        fun changeAccount(changeType: String?)

        fun onDestroy()
    }
}
