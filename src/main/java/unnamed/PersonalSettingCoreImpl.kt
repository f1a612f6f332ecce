/*
 * Forwards onDestroy to a PersonalSettingManager created lazily, so even a first call to onDestroy
 * builds it.
 */
package unnamed

import com.calverex.smart.personal.core.api.IPersonalSettingCore

class PersonalSettingCoreImpl : IPersonalSettingCore {

    private val impl by lazy {
        PersonalSettingManager()
    }

    override fun onDestroy() {
        impl.onDestroy()
    }
}
