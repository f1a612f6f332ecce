package com.calverex.smart.login.core.api

/**
 * Which agreements a login or register screen shows: the user agreement and privacy policy, the
 * third-party SDK list, and the children's privacy policy.
 */
interface IThingAgreement {
    fun isAgreementRequired(): Boolean

    fun isAgreementChecked(): Boolean

    fun isPrivacyRequired(): Boolean

    fun onDestroy()
}
