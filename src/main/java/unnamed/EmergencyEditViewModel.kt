/*
 * Issues add, update and delete calls for the current home, read from CurrentHomeHolder at call
 * time; each call first sets its own LiveData to loading, then the shared callback posts success
 * with the cloud's result or an error with code and message.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calverex.sdk.armlib.security.ThingSecuritySdk
import com.calverex.sdk.security.callback.IThingSecurityResultCallback
import com.calverex.security.vas.setting.emergency.bean.EmergencyBean
import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean
import com.calverex.sdk.security.bean.emergency.EmergencyContactBean as CloudContact

/**
 * The emergency contact edit page's calls on the current home's contacts in the security cloud: a
 * contact saved (an existing one changed, else added) or changed field by field, and contacts
 * deleted by id. The cloud keeps a contact under its full name.
 */
class EmergencyEditViewModel : ViewModel() {
    private val saved = MutableLiveData<Resource2<Boolean>>()
    private val updated = MutableLiveData<Resource2<Boolean>>()
    private val deleted = MutableLiveData<Resource2<Boolean>>()

    fun saveResult(): LiveData<Resource2<Boolean>> = saved

    fun updateResult(): LiveData<Resource2<Boolean>> = updated

    fun deleteResult(): LiveData<Resource2<Boolean>> = deleted

    fun save(bean: EmergencyBean, existing: Boolean) {
        // An existing contact goes through the update call but reports on saved, so the page sees
        // one result for either path.
        if (existing) {
            change(bean, saved)
        } else {
            // setValue, not postValue: save, update and delete must be called on the main thread,
            // and loading is set before the SDK answers.
            saved.value = Resource2.loading()
            val name = fullName(bean)
            // The cloud keeps one name, so first and last names are joined before sending; the
            // trailing argument is sent empty.
            ThingSecuritySdk.getInstance().addEmergencyContact(CurrentHomeHolder.getHomeId(), name, bean.phone, bean.areaCode,
                bean.email, "", callback(saved))
        }
    }

    fun update(bean: EmergencyBean) = change(bean, updated)

    fun delete(ids: ArrayList<Int>) {
        deleted.value = Resource2.loading()
        ThingSecuritySdk.getInstance().deleteEmergencyContacts(CurrentHomeHolder.getHomeId(), ids, callback(deleted))
    }

    private fun change(bean: EmergencyBean, state: MutableLiveData<Resource2<Boolean>>) {
        state.value = Resource2.loading()
        val contact = CloudContact().apply {
            // A contact without an id is sent with id 0.
            id = bean.id ?: 0
            userName = fullName(bean)
            phone = bean.phone
            countryCode = bean.areaCode
            email = bean.email
        }
        ThingSecuritySdk.getInstance().updateEmergencyContact(CurrentHomeHolder.getHomeId(), contact, callback(state))
    }

    /**
     * Joining is left to EmergencyContactBean's name, so the full name matches the one that
     * property gives elsewhere.
     */
    private fun fullName(bean: EmergencyBean): String =
        EmergencyContactBean().apply { firstName = bean.firstName; lastName = bean.lastName }.name

    private fun callback(state: MutableLiveData<Resource2<Boolean>>) = object : IThingSecurityResultCallback<Boolean> {
        override fun onSuccess(result: Boolean?) {
            state.postValue(Resource2.success(result))
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            state.postValue(Resource2.error(errorCode, errorMsg))
        }
    }
}
