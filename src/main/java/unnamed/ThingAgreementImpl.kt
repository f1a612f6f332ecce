package unnamed

import com.calverex.smart.login.core.api.IThingAgreement

/**
 * With no login kit the user agreement is still shown; the optional links are not.
 */
class ThingAgreementImpl : SktLoginApis(), IThingAgreement {
    private val api = service?.getAgreementApi()

    override fun isAgreementRequired(): Boolean = api?.isAgreementRequired() ?: true

    override fun isAgreementChecked(): Boolean = api?.isAgreementChecked() ?: false

    override fun isPrivacyRequired(): Boolean = api?.isPrivacyRequired() ?: false
}
