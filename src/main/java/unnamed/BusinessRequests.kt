package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore
import com.calverex.smart.personal.core.bean.PrivacyBean
import com.calverex.smart.standin.StandInBilling

/** The app-wide requests of the personal centre: the privacy addresses and the privacy core. */
class BusinessRequests : Business() {

    /** The privacy policy, service agreement, third-party SDK and children's privacy addresses. */
    fun requestPrivacyConfig(listener: Business.ResultListener<PrivacyBean>) {
        val params = ThingApiParams("thing.m.app.privacy.config.get", "1.0")
        asyncRequest(params, PrivacyBean::class.java, listener)
    }

    /** Whether the whole-house pro mode is paid for (the billing stand-in). */
    fun isProPaid(): Boolean = StandInBilling.isProPaid()

    /** The page where the pro mode is paid for (the billing stand-in's). */
    fun getProPayUrl(): String = StandInBilling.payUrl()

    companion object {
        @JvmStatic
        val instance: BusinessRequests by lazy { BusinessRequests() }

        @JvmStatic
        fun getPersonalPrivacyCore(): IPersonalPrivacyCore = PersonalPrivacyCore()
    }
}
