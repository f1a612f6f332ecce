package unnamed

/**
 * The login style the app is configured with: the "login_style" switch, "1", "1_newlogin", "2"
 * or "3" (default "1").
 */
object LoginStyleConfig {
    @JvmStatic
    val style: LoginStyle
        get() = when (FeatureSwitch.getString("login_style", "1")) {
            "1_newlogin" -> LoginStyle.LOGIN1_NEWLOGIN
            "2" -> LoginStyle.LOGIN2
            "3" -> LoginStyle.LOGIN3
            else -> LoginStyle.LOGIN1
        }
}
