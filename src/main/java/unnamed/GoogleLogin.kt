package unnamed

import com.calverex.smart.sociallogin_api.IThingGoogleLogin

/** The Google sign-in the Google login plugin hands out: one for the process. */
class GoogleLogin private constructor() : IThingGoogleLogin {
    companion object {
        private val INSTANCE = GoogleLogin()

        @JvmStatic
        fun getInstance(): GoogleLogin = INSTANCE
    }
}
