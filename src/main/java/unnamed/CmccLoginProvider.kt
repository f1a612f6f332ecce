/*
 * Implements one-tap phone-number login by forwarding to an SSO service and a login API, both
 * looked up once through ServiceLocator when the object is built. Token requests pass the SIM app
 * key and secret, which are read again from FeatureSwitch on each access. Either collaborator may
 * be missing, so every call to them is null-guarded. A missing SSO service makes support report
 * false, and a missing login API makes login report an error through its callback.
 */
package unnamed

import android.text.TextUtils
import com.calverex.smart.android.thirdparty.duck.ThirdPartyTool
import com.calverex.smart.cmccsso.api.AbsCmccSsoService
import com.calverex.smart.cmccsso.api.CmccGetTokenListener
import com.calverex.smart.cmccsso.bean.AuthThemeConfig
import com.calverex.smart.cmccsso.bean.NetworkTypeBean
import com.calverex.smart.login.core.api.IThingCmccLogin
import com.calverex.smart.login.plug.sdk.R
import com.calverex.smart.login.skt.api.IThingCmccLoginApi
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.skt.api.service.ISktLoginApiService
import com.calverex.smart.sdk.ThingSdk

class CmccLoginProvider : IThingCmccLogin {
    companion object {
        /**
         * These are getters, not stored values, so a FeatureSwitch change shows on the next read,
         * with ThirdPartyTool's value passed as the fallback argument.
         */
        private val SIM_APP_KEY
            get() = FeatureSwitch.getString("simAppKey", ThirdPartyTool.getString("simAppKey"))
        private val SIM_APP_SECRET
            get() = FeatureSwitch.getString(
                "simAppSecret",
                ThirdPartyTool.getString("simAppSecret")
            )
    }

    /**
     * Resolved only here; if the SKT service is not registered this stays null for the object's
     * life.
     */
    private val loginApi: IThingCmccLoginApi? = run {
        val apiService: ISktLoginApiService? = ServiceLocator.getService(ISktLoginApiService::class.java.name)
        apiService?.getCmccLoginApi()
    }

    private val ssoService: AbsCmccSsoService? =
        ServiceLocator.getService(AbsCmccSsoService::class.java.name)

    private val application = ThingSdk.getApplication()

    /**
     * 获取本机号码导入 token
     */
    override fun getToken(getTokenListener: CmccGetTokenListener) {
        // With no SSO service nothing happens and the listener is never called.
        ssoService?.getToken(
            SIM_APP_KEY, SIM_APP_SECRET, getTokenListener
        )
    }

    /**
     * 当前设备是否支持本机号码一键登录
     * 需同时满足：非海外云、FeatureSwitch 支持与开启开关均打开、simAppKey 与 simAppSecret 非空
     */
    override fun isOneClickLoginSupported(): Boolean {
        if (ssoService == null) {
            return false
        }

        if (Region.INTERNATION == RegionManager.getRegion()) {
            return false
        }

        // Each switch takes a bundled boolean resource as its fallback argument.
        val supportConfig = FeatureSwitch.getBoolean(
            "is_phone_number_one_click_login_support",
            application.resources.getBoolean(R.bool.c)
        )

        val enableConfig = FeatureSwitch.getBoolean(
            "is_phone_number_one_click_login_enable",
            application.resources.getBoolean(R.bool.b)
        )

        // Read into locals once, because each getter access queries FeatureSwitch again.
        val simAppKey = SIM_APP_KEY
        val simAppSecret = SIM_APP_SECRET

        return supportConfig && enableConfig && !TextUtils.isEmpty(simAppKey) && !TextUtils.isEmpty(simAppSecret)
    }

    /**
     * 交给登录 API 处理，不可用时回调错误
     */
    override fun login(callback: ILoginSdkCallback<Boolean>?) {
        // If the callback is null, an unavailable login API goes unreported.
        if (loginApi != null) {
            loginApi?.m(callback)
        } else {
            callback?.onError(LoginError())
        }
    }

    override fun initSdk() {
        ssoService?.initSdk()
    }

    /**
     * 资源销毁
     */
    override fun onDestroy() {
        loginApi?.onDestroy()
        ssoService?.onDestroy()
    }

    /**
     * 获取当前网络类型
     */
    override fun getNetworkType(): NetworkTypeBean? {
        // Null when no SSO service is present.
        return ssoService?.getNetworkType(application)
    }

    /**
     * 配置授权页样式
     * builder:AuthThemeConfig
     */
    override fun setAuthTheme(builder: AuthThemeConfig.Builder) {
        ssoService?.setAuthTheme(builder)
    }
}
