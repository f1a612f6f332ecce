package unnamed

/** The WeChat sign-in's set-up, as the account page hands it to the WeChat sign-in kit. */
class WechatLoginConfig private constructor() {
    companion object {
        @JvmStatic
        fun create(): WechatLoginConfig = WechatLoginConfig()
    }
}
