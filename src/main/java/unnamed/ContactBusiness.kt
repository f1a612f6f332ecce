package unnamed

import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean as SecurityContactBean

/**
 * A home's emergency contacts (the ones the emergency contact pages add, in the security cloud), as
 * the value-added service pages' contact beans: the name as saved, the calling code and the number.
 */
class ContactBusiness : Business() {
    fun fetchContacts(homeId: Long, listener: Business.ResultListener<ArrayList<EmergencyContactBean>>) {
        ThingSecuritySdk.getInstance().getEmergencyContacts(homeId, object : IThingSecurityResultCallback<ArrayList<SecurityContactBean>> {
            override fun onSuccess(result: ArrayList<SecurityContactBean>?) {
                val contacts = ArrayList<EmergencyContactBean>()
                result?.forEach {
                    contacts.add(EmergencyContactBean().apply {
                        firstName = it.userName
                        areaCode = it.countryCode
                        phone = it.phone
                        email = it.email
                    })
                }
                listener.onSuccess(null, contacts, null)
            }

            override fun onFailure(errorCode: String?, errorMsg: String?) {
                val response = BusinessResponse()
                response.errorCode = errorCode
                response.errorMsg = errorMsg
                listener.onFailure(response, null, null)
            }
        })
    }
}
