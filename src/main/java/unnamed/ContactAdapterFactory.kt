package unnamed

import com.calverex.security.vas.setting.emergency.business.bean.EmergencyContactBean

/** Makes the emergency contact list's adapter: mode 0 rows open a contact, other modes are dragged and deleted. */
object ContactAdapterFactory {
    fun create(mode: Int, data: List<EmergencyContactBean>): EmergencyContactAdapter = EmergencyContactAdapter(mode, data)
}
