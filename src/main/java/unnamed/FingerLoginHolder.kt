package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login_finger_login.activity.FingerPrintLoginActivity
import com.calverex.smart.login_finger_login_api.bean.FingerUser
import com.calverex.smart.login_finger_login_api.plugin.IFingerPlugin
import com.calverex.smart.sociallogin_api.IThingBiometricFingerLogin
import com.calverex.smart.sociallogin_api.IThingBiometricFingerLoginPlugin
import org.json.JSONObject

/**
 * Fingerprint login on this phone: the account saved for it (with its biometric secret key and the
 * region it was saved in), the fingerprint login page and its result.
 */
class FingerLoginHolder private constructor() : IFingerPlugin {
    fun getPlugin(): FingerLoginHolder = this

    fun getBiometricLogin(): IThingBiometricFingerLogin =
        PluginManager.service(IThingBiometricFingerLoginPlugin::class.java)?.biometricFingerLogInstance
            ?: BiometricFingerLoginImpl()

    /** Keeps [user] for fingerprint login; its session id is the secret key the login presents. */
    override fun saveUser(user: User) {
        val json = JSONObject().put("uid", user.uid).put("countryCode", user.phoneCode)
            .put("userName", user.nickName?.takeIf { it.isNotEmpty() } ?: user.username).put("headUrl", user.headPic)
        PreferencesUtil.set(KEY_USER, json.toString())
        PreferencesUtil.set(KEY_SECRET, user.sid.orEmpty())
        PreferencesUtil.set(KEY_REGION, RegionManager.getRegion().value)
    }

    fun isFingerLoginOpen(): Boolean = getFingerUser() != null

    override fun isFingerLoginEnabled(): Boolean = isFingerLoginOpen()

    /** The app now talks to another region's cloud than the one the account was saved in. */
    fun isDomainChanged(): Boolean = PreferencesUtil.getString(KEY_REGION) != RegionManager.getRegion().value

    fun getFingerUser(): FingerUser? {
        val saved = PreferencesUtil.getString(KEY_USER)
        if (saved.isNullOrEmpty()) return null
        val json = JSONObject(saved)
        return FingerUser(json.getString("uid"), json.optString("countryCode", null),
            json.optString("userName", null), json.optString("headUrl", null))
    }

    fun getSecretKey(): String = PreferencesUtil.getString(KEY_SECRET).orEmpty()

    fun getDisplayName(): String = getFingerUser()?.userName.orEmpty()

    /** The login is done: the page answers the login screen that opened it. */
    fun onLoginSuccess(user: User, activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    fun toOtherLogin(activity: Activity) {
        Router.open(activity, "login")
    }

    fun clearFingerLogin() {
        PreferencesUtil.remove(KEY_USER)
        PreferencesUtil.remove(KEY_SECRET)
        PreferencesUtil.remove(KEY_REGION)
    }

    override fun startFingerLogin(activity: Activity): Boolean {
        if (!isFingerLoginOpen()) return false
        activity.startActivityForResult(Intent(activity, FingerPrintLoginActivity::class.java), REQUEST_CODE)
        return true
    }

    override fun isFingerLoginResult(requestCode: Int, resultCode: Int): Boolean =
        requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK

    override fun reset() = clearFingerLogin()

    companion object {
        @JvmStatic
        val instance = FingerLoginHolder()

        private const val REQUEST_CODE = 0x4f1
        private const val KEY_USER = "finger_login_user"
        private const val KEY_SECRET = "finger_login_secret_key"
        private const val KEY_REGION = "finger_login_region"
    }
}
