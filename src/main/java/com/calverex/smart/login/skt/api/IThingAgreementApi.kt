package com.calverex.smart.login.skt.api

/** The login kit's agreement settings. */
interface IThingAgreementApi {
    fun isAgreementRequired(): Boolean

    fun isAgreementChecked(): Boolean

    fun isPrivacyRequired(): Boolean
}
