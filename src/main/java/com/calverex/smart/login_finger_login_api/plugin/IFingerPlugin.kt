package com.calverex.smart.login_finger_login_api.plugin

import com.calverex.smart.android.user.bean.User

import android.app.Activity

/**
 * The fingerprint login of this phone: started from a login screen, answered through that
 * screen's activity result.
 */
interface IFingerPlugin {
    /** Opens the fingerprint login page when it is turned on; false when it is not. */
    fun startFingerLogin(activity: Activity): Boolean

    /** Whether an activity result is the fingerprint login page's success. */
    fun isFingerLoginResult(requestCode: Int, resultCode: Int): Boolean

    /** Forgets the fingerprint login state of the current session. */
    fun reset()

    /** Whether fingerprint login is turned on for an account on this phone. */
    fun isFingerLoginEnabled(): Boolean

    /** Keeps [user] as the account that fingerprint login signs in. */
    fun saveUser(user: User)
}
