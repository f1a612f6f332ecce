/*
 * Gives one static access point for the login feature's API interfaces, each backed by its own
 * implementation class. Every getter builds a new object on each call and nothing is cached, so
 * callers that need shared state must keep the returned instance. @JvmStatic lets Java callers use
 * these as plain static methods.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingAgreement
import com.calverex.smart.login.core.api.IThingAnonymous
import com.calverex.smart.login.core.api.IThingAuthCode
import com.calverex.smart.login.core.api.IThingBind
import com.calverex.smart.login.core.api.IThingCmccLogin
import com.calverex.smart.login.core.api.IThingLogin
import com.calverex.smart.login.core.api.IThingLoginConfig
import com.calverex.smart.login.core.api.IThingPassword
import com.calverex.smart.login.core.api.IThingQRCodeLogin
import com.calverex.smart.login.core.api.IThingRegister
import com.calverex.smart.login.core.api.IThingSocialLogin
import com.calverex.smart.login.skt.api.IThingUrlApi

/**
 * A Kotlin object, so Kotlin callers reach the getters through the single LoginApiProvider
 * instance.
 */
object LoginApiProvider {
    @JvmStatic
    fun getAgreementApi(): IThingAgreement {
        return ThingAgreementImpl()
    }

    @JvmStatic
    fun getAnonymousApi(): IThingAnonymous {
        return ThingAnonymousImpl()
    }

    @JvmStatic
    fun getAuthCodeApi(): IThingAuthCode {
        return ThingAuthCodeImpl()
    }

    @JvmStatic
    fun getBindApi(): IThingBind {
        return ThingBindImpl()
    }

    @JvmStatic
    fun getCmccLoginApi(): IThingCmccLogin {
        return CmccLoginProvider()
    }

    @JvmStatic
    fun getLoginConfigApi(): IThingLoginConfig {
        return LoginConfig()
    }

    @JvmStatic
    fun getLoginApi(): IThingLogin {
        return ThingLoginImpl()
    }

    @JvmStatic
    fun getPasswordApi(): IThingPassword {
        return ThingPasswordImpl()
    }

    @JvmStatic
    fun getQRCodeLoginApi(): IThingQRCodeLogin {
        return ThingQRCodeLoginImpl()
    }

    @JvmStatic
    fun getRegisterApi(): IThingRegister {
        return ThingRegisterImpl()
    }

    @JvmStatic
    fun getSocialLoginApi(): IThingSocialLogin {
        return ThingSocialLoginImpl()
    }

    @JvmStatic
    fun getUrlApi(): IThingUrlApi {
        // The URL API comes from the login skt package rather than login core, unlike the other
        // getters.
        return UrlApiProxy()
    }
}
