// Stand-in for the platform SDK's biometric (fingerprint) login: always "not supported".
package unnamed

import android.app.Activity
import com.calverex.smart.sociallogin_api.IThingBiometricFingerLogin
import com.calverex.smart.sociallogin_api.callback.IThingBiometricFingerCallback

/**
 * Stand-in for the platform SDK's biometric (fingerprint) login: the cloud's biometric sign-in and
 * the phone's fingerprint reader can't be had here, so every attempt answers that biometric login
 * is not supported, as the SDK does on a phone without it.
 */
class BiometricFingerLoginImpl : IThingBiometricFingerLogin {
    override fun login(
        activity: Activity?, uid: String?, secretKey: String?, countryCode: String?,
        callback: IThingBiometricFingerCallback?,
    ) {
        callback?.onError(ERROR_UNSUPPORTED, "Fingerprint login is not supported on this phone")
    }

    companion object {
        const val ERROR_UNSUPPORTED = "ERROR_UNSUPPORT_BIOMETRIC"
    }
}
