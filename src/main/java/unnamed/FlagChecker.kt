package unnamed

/**
 * Whether changing the account's phone number (or e-mail address) is switched off for this app
 * ("is_change_mobile_disabled" / "is_change_email_disabled").
 */
object FlagChecker {
    @JvmStatic
    fun check(isMobileChange: Boolean): Boolean =
        FeatureSwitch.getBoolean(if (isMobileChange) "is_change_mobile_disabled" else "is_change_email_disabled", false)
}
