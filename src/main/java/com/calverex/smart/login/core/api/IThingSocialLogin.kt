package com.calverex.smart.login.core.api

import android.app.Activity
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.callback.ISocialLoginSdkCallback
import unnamed.ContentTypeIcon
import unnamed.CountryInfo

/**
 * Login through a third-party account (Google, Facebook and the like).
 */
interface IThingSocialLogin {
    fun login(activity: Activity, info: CountryInfo, callback: ISocialLoginSdkCallback<User>)

    /** The social login types offered, e.g. "social_google"; local regions offer their own. */
    fun getLoginTypes(isLocalRegion: Boolean): List<ContentTypeIcon>

    fun onDestroy()
}
