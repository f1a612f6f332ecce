/*
 * Declares IView and IPresenter inside ChangeAccountVerifyContract, both with no members.
 */
package com.calverex.smart.personal.account.security.plug

interface ChangeAccountVerifyContract {
    interface IView
    interface IPresenter
}
