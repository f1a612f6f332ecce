package unnamed

import com.calverex.smart.sociallogin_api.IThingFacebookLogin

/** The Facebook sign-in the Facebook login plugin hands out, a new one each time. */
class FacebookLoginImpl : IThingFacebookLogin {
    private var config: FacebookLoginConfig? = null

    override fun configure(config: FacebookLoginConfig) {
        this.config = config
        FacebookLoginConfig.setConfigured()
    }

    /** No Facebook sign-in ever completes here (see FacebookLoginProvider), so there is no session to end. */
    override fun logout() {}
}
