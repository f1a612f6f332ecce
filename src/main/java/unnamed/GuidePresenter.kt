package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.cmccsso.api.CmccGetTokenListener
import com.calverex.smart.cmccsso.bean.AuthThemeConfig
import com.calverex.smart.cmccsso.bean.NetworkTypeBean
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService
import com.calverex.smart.login.base.view.IGuideView
import com.calverex.smart.login.core.api.IThingCmccLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.android.mvp.presenter.BasePresenter
import org.json.JSONObject

/**
 * Runs the login guide page: its agreement links, the tip with the last account of this phone and
 * one-click carrier login (offered only where the carrier SDK and its keys are there).
 */
class GuidePresenter(context: Context, private val view: IGuideView) : BasePresenter(context) {
    private val cmccLogin: IThingCmccLogin = LoginApiProvider.getCmccLoginApi()

    /** The tip line shows when this phone remembers the last account that logged in. */
    fun shouldShowTip(): Boolean = !lastAccount().isNullOrEmpty()

    fun getButtonStyle(): String? = LoginApiProvider.getLoginConfigApi().getHubPageButtonStyle()

    fun getUserAgreementUrl(): String? = PreferencesUtil.getString("common_config_serviceagreement")

    fun getPrivacyPolicyUrl(): String? = PreferencesUtil.getString("common_config_privacy")

    fun isExtensionClauseEnabled(): Boolean = !getExtensionClauseUrl().isNullOrEmpty()

    fun getExtensionClauseUrl(): String? = ThingSecurityPreferenceGlobalUtil.getString("common_config_third_sdk")

    fun isChildPrivacyEnabled(): Boolean = !getChildPrivacyUrl().isNullOrEmpty()

    fun getChildPrivacyUrl(): String? = ThingSecurityPreferenceGlobalUtil.getString("common_config_children_privacy")

    fun isCmccLoginEnabled(): Boolean = cmccLogin.isOneClickLoginSupported()

    fun getNetworkType(): NetworkTypeBean = cmccLogin.getNetworkType() ?: NetworkTypeBean()

    /** Starts the carrier SDK and asks for a token; the auth page opens once one comes. */
    fun initCmccLogin() {
        cmccLogin.initSdk()
        cmccLogin.getToken(object : CmccGetTokenListener {
            override fun onGetTokenComplete(result: JSONObject?) {
                if (result?.optString("resultCode") == CMCC_RESULT_OK) {
                    ThingSecurityPreferenceGlobalUtil.set("check_cmcc_login_success", true)
                    view.showCmccLoginPage()
                } else {
                    ThingSecurityPreferenceGlobalUtil.set("check_cmcc_login_success", false)
                }
            }
        })
    }

    fun setAuthThemeConfig(builder: AuthThemeConfig.Builder) {
        cmccLogin.setAuthTheme(builder)
    }

    /** Logs in with the carrier token the auth page got. */
    fun openAuthPage() {
        view.showLoading()
        cmccLogin.login(object : ILoginSdkCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                view.hideLoading()
                val loginEventService =
                    ServiceLocator.findService(AbsLoginEventService::class.java.name) as AbsLoginEventService?
                loginEventService?.onLogin()
                LaunchFlow().onLogin(mContext, null)
            }

            override fun onError(failure: LoginError) {
                view.hideLoading()
                LoginToastUtils.showToast(mContext, failure.message)
            }
        })
    }

    fun onAuthPageBack() {
        view.hideLoading()
    }

    fun loadData() {
        val account = lastAccount()
        view.updateTipInfo(account, PreferencesUtil.getString(KEY_LAST_COUNTRY_CODE))
        view.updateTipVisibility(if (account.isNullOrEmpty()) "0" else "1")
    }

    fun onTipDialogClick() {
        view.showConfirmDialog()
    }

    /** Goes on to password login with the remembered account filled in. */
    fun onConfirmClick(countryCode: String?, mobile: String?) {
        view.dismissConfirmDialog()
        val bundle = Bundle().apply {
            putString("countryCode", countryCode)
            putString("account", mobile)
        }
        Router.open(Router.make(mContext, "login", bundle))
    }

    /** No page the guide opens hands a result back to it (fingerprint login is handled first). */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    private fun lastAccount(): String? = PreferencesUtil.getString(KEY_LAST_ACCOUNT)

    companion object {
        /** Where a password login keeps its account for the guide's tip. */
        const val KEY_LAST_ACCOUNT = "login_last_account"
        const val KEY_LAST_COUNTRY_CODE = "login_last_country_code"
        private const val CMCC_RESULT_OK = "103000"
    }

    override fun onDestroy() {
        cmccLogin.onDestroy()
        super.onDestroy()
    }

}
