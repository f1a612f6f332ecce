/*
 * Supplies the hub page button style by reading the hub_page_button_style feature switch, passing
 * the bundled hub_page_button_style_default string alongside it.
 */
package unnamed

import android.app.Application

import com.calverex.smart.login.core.api.IThingLoginConfig
import com.calverex.smart.login.plug.sdk.R
import com.calverex.smart.sdk.ThingSdk

class LoginConfig : IThingLoginConfig {

    /**
     * The application is resolved once, when the config is constructed.
     */
    private val mApplication: Application = ThingSdk.getApplication()

    override fun getHubPageButtonStyle(): String? {
        return FeatureSwitch.getValue("hub_page_button_style", mApplication.getString(R.string.hub_page_button_style_default))
    }
}
