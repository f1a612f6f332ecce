package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean

/**
 * The emergency contact page's saving (the value-added service's; the security settings' list is
 * homearmed's EmergencyViewModel): a contact is added to the current home's emergency contacts in
 * the security cloud, under its full name.
 */
class EmergencyViewModel : ViewModel() {
    private val state = MutableLiveData<Resource2<EmergencyContactBean>>()

    fun stateData(): LiveData<Resource2<EmergencyContactBean>> = state

    fun saveContact(contact: EmergencyContactBean) {
        state.value = Resource2.loading()
        val homeId = ServiceManager.getInstance().getService<VasDataSourceService>(VasDataSourceService::class.java.name).getHomeId()
        val name = contact.name
        ThingSecuritySdk.getInstance().addEmergencyContact(homeId, name, contact.phone, contact.areaCode, contact.email, "",
            object : IThingSecurityResultCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    state.postValue(Resource2.success(contact))
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    state.postValue(Resource2.error(errorCode, errorMsg))
                }
            })
    }
}
