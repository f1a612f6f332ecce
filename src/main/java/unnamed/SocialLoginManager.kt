package unnamed

/** The social platforms' sign-ins the account page binds with: LINE's and WeChat's sign-in kits. */
object SocialLoginManager {
    @JvmStatic
    fun getLineLogin(): SocialLoginKit? = SocialLoginKit.LINE

    @JvmStatic
    fun getWechatLogin(): SocialLoginKit? = SocialLoginKit.WECHAT
}
