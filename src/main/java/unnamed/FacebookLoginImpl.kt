package unnamed

import com.calverex.smart.sociallogin_api.IThingFacebookLogin

/** The Facebook sign-in the Facebook login plugin hands out, a new one each time. */
class FacebookLoginImpl : IThingFacebookLogin {
    private var config: FacebookLoginConfig? = null

    override fun b(config: FacebookLoginConfig) {
        this.config = config
        FacebookLoginConfig.setConfigured()
    }
}
