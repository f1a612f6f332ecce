package com.calverex.smart.login_finger_login_api.bean

/** The account saved on this phone for fingerprint login. */
data class FingerUser(
    val uid: String,
    val countryCode: String?,
    val userName: String?,
    val headUrl: String?,
)
