package unnamed

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.calverex.smart.android.base.ThingSmartSdk
import com.calverex.smart.login.R
import com.calverex.smart.login.core.api.IThingBind
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import com.calverex.smart.login.ui.contract.VerifyAccountContract

/**
 * Runs the verification code page: it sends the code (unless the page before already did), counts
 * down the wait before a new one may be asked for, checks the typed code and then opens the
 * password page with the checked code. The extras: viewType (what the code is for, see
 * [VerifyCodeType.fromViewType]), account and countryCode (the logged-in user's when missing),
 * haveSendCode.
 */
class VerifyAccountPresenter(private val activity: Activity, private val view: VerifyAccountContract.IView) :
    VerifyAccountContract.IPresenter {
    private val accountPresenter = AccountPresenter()
    private val bind: IThingBind = LoginApiProvider.getBindApi()
    private val handler = Handler(Looper.getMainLooper())
    private var viewType = 0
    private var params = VerifyCodeParams(null, null, null)
    private var remaining = 0

    private val tick = object : Runnable {
        override fun run() {
            remaining--
            view.updateCountdown(remaining, sentMessage())
            if (remaining > 1) handler.postDelayed(this, 1000L)
        }
    }

    override fun initWithArguments(bundle: Bundle?) {
        viewType = bundle?.getInt("viewType") ?: 0
        var account = bundle?.getString("account")
        var countryCode = bundle?.getString("countryCode")
        val user = ThingUserHelper.getUser()
        if (account.isNullOrEmpty() && user != null) {
            account = if (!user.email.isNullOrEmpty()) user.email else user.mobile
            countryCode = countryCode ?: user.phoneCode
        }
        params = VerifyCodeParams(user?.sid, account, countryCode)
        if (bundle?.getBoolean("haveSendCode") == true) {
            countDown()
            view.showVerifyInput()
        } else {
            requestVerifyCode()
        }
    }

    /** The "resend" link: a new code, and the wait starts again. */
    override fun startCountdown() {
        requestVerifyCode()
    }

    override fun requestVerifyCode() {
        accountPresenter.sendVerifyCode(VerifyCodeType.fromViewType(viewType), params, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                view.showResendButton()
                countDown()
                view.showVerifyInput()
            }

            override fun onError(failure: LoginError) {
                view.showError(ErrorInfo(failure.errorCode, failure.message, true))
            }
        })
    }

    override fun verifyCode(verifyCode: String?) {
        accountPresenter.checkVerifyCode(VerifyCodeType.fromViewType(viewType), params, verifyCode, object : ILoginSdkCallback<Any?> {
            override fun onSuccess(result: Any?) {
                handler.removeCallbacks(tick)
                onCodeChecked(verifyCode)
            }

            override fun onError(failure: LoginError) {
                view.showError(ErrorInfo(failure.errorCode, failure.message))
            }
        })
    }

    /**
     * What a checked code opens: a change of account (viewType 5, 6) goes on to the new phone
     * number or e-mail address, a binding (3, 7) binds the account (3 then sets its password),
     * every other type sets the password.
     */
    private fun onCodeChecked(verifyCode: String?) {
        val bundle = Bundle().apply {
            putInt("viewType", viewType)
            putString("countryCode", params.countryCode)
            putString("account", params.account)
            putString("authCode", verifyCode)
        }
        when {
            viewType == ChangeAccountVerifyPresenter.VIEW_TYPE_CHANGE_MOBILE || viewType == ChangeAccountVerifyPresenter.VIEW_TYPE_CHANGE_EMAIL -> {
                bundle.putInt("informationViewType", if (viewType == ChangeAccountVerifyPresenter.VIEW_TYPE_CHANGE_MOBILE) 3 else 2)
                done("completeInformation", bundle)
            }
            VerifyCodeType.fromViewType(viewType) == VerifyCodeType.BIND -> bind.bindAccount(params.countryCode, params.account, verifyCode, object : ILoginSdkCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    ThingSmartSdk.getEventBus().post(ChangeAccountEvent())
                    if (viewType == 3) done("modifyPasswordSet", bundle) else done(null, bundle)
                }

                override fun onError(failure: LoginError) {
                    view.showError(ErrorInfo(failure.errorCode, failure.message))
                }
            })
            else -> done("modifyPasswordSet", bundle)
        }
    }

    private fun done(route: String?, bundle: Bundle) {
        if (route != null) Router.open(Router.make(activity, route, bundle))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun countDown() {
        handler.removeCallbacks(tick)
        remaining = COUNTDOWN_SECONDS + 1
        tick.run()
    }

    private fun sentMessage(): String =
        activity.getString(R.string.login_code_sent, UsernameMasker.mask(params.account))

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        accountPresenter.release()
        bind.onDestroy()
    }

    private companion object {
        const val COUNTDOWN_SECONDS = 60
    }
}
