package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * The code the cloud gave this phone to log the account's other terminals out, and when it
 * expires, kept in the user's settings; and the logged-in account's name.
 */
object AccountHolder {
    private const val PREFS = "multi_terminal"
    private const val KEY_CODE = "login_out_code"
    private const val KEY_EXPIRE = "login_out_code_expire"

    private fun prefs() = ServiceLocator.getAppContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

    @JvmStatic
    fun loginOutCode(): String = prefs().getString(KEY_CODE, "") ?: ""

    @JvmStatic
    fun saveLoginOutCode(code: String) = prefs().edit().putString(KEY_CODE, code).apply()

    @JvmStatic
    fun expireTime(): Long = prefs().getLong(KEY_EXPIRE, 0L)

    @JvmStatic
    fun saveExpireTime(time: Long) = prefs().edit().putLong(KEY_EXPIRE, time).apply()

    /** The logged-in account (its phone number or e-mail), null when no one is logged in. */
    fun getAccount(): String? = ThingHomeSdk.getUserInstance()?.user?.account
}
