/*
 * Bridges the order page and the security SDK: results come back through three LiveData (list,
 * delete flag, order flag), while failures from any call land in one shared error LiveData.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean as CloudContact

/**
 * The emergency contact order page's data: a home's emergency contacts in the security cloud (the
 * full name a contact was saved under stands as its first name), deleting some by id and saving
 * their order (each contact's sequence). A failure's message goes to errorMessage.
 */
class EmergencyContactViewModel : ViewModel() {
    private val contacts = MutableLiveData<ArrayList<EmergencyContactBean>?>()
    private val error = MutableLiveData<String?>()
    private val deleted = MutableLiveData<Boolean?>()
    private val orderSaved = MutableLiveData<Boolean?>()

    fun contactList(): LiveData<ArrayList<EmergencyContactBean>?> = contacts

    fun errorMessage(): LiveData<String?> = error

    fun deleteResult(): LiveData<Boolean?> = deleted

    fun saveOrderResult(): LiveData<Boolean?> = orderSaved

    fun requestContacts(homeId: Long) {
        // A null list from the cloud is posted as an empty one, so each answer gives observers a
        // list; postValue lets the SDK call back on any thread.
        ThingSecuritySdk.getInstance().getEmergencyContacts(homeId, callback { list: ArrayList<CloudContact>? ->
            contacts.postValue(list.orEmpty().mapTo(ArrayList()) { fromCloud(it) })
        })
    }

    fun deleteContacts(homeId: Long, ids: ArrayList<Int>) {
        ThingSecuritySdk.getInstance().deleteEmergencyContacts(homeId, ids, callback { ok: Boolean? -> deleted.postValue(ok) })
    }

    fun saveContactOrder(homeId: Long, list: List<EmergencyContactBean>) {
        // Each cloud contact carries only id and sort, and sort is copied from sequence, not from
        // list position, so the caller must renumber sequences to match the new order before
        // calling.
        val order = list.map { contact -> CloudContact().apply { id = contact.id; sort = contact.sequence } }
        ThingSecuritySdk.getInstance().sortEmergencyContacts(homeId, order, callback { ok: Boolean? -> orderSaved.postValue(ok) })
    }

    private fun fromCloud(cloud: CloudContact): EmergencyContactBean = EmergencyContactBean().apply {
        id = cloud.id
        sequence = cloud.sort
        // The cloud keeps one name, so it goes whole into firstName and lastName is blanked.
        firstName = cloud.userName
        lastName = ""
        phone = cloud.phone
        areaCode = cloud.countryCode
        email = cloud.email
    }

    /**
     * Success hands the result to the lambda; failure posts only the message, to the one error
     * LiveData, so observers can't tell which call failed.
     */
    private fun <T> callback(onSuccess: (T?) -> Unit) = object : IThingSecurityResultCallback<T> {
        override fun onSuccess(result: T) = onSuccess(result)

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            error.postValue(errorMsg)
        }
    }
}
