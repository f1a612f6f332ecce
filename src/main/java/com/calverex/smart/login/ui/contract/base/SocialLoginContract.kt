/*
 * Declares the social login contract; the view side has no members, and the presenter starts a
 * provider login and lists providers as icons.
 */
package com.calverex.smart.login.ui.contract.base

import android.app.Activity
import android.content.Context

import unnamed.ContentTypeIcon

interface SocialLoginContract {

    interface IView {
    }

    interface IPresenter {
        fun loginWithSocial(activity: Activity, type: String?)
        fun getSocialLoginProviders(context: Context): List<ContentTypeIcon>
    }

}
