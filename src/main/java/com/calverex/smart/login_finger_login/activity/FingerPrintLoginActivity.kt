/*
 * Shows a saved fingerprint user's name and avatar and runs a biometric login for that user, with
 * a way out to other login methods. initView reads the plugin's finger user, wires the click
 * handlers and starts a login attempt automatically after 300 ms; with no user the screen simply
 * finishes. startFingerLogin checks that finger login is open and the domain unchanged, then
 * disables the three controls while the biometric login runs. The failure, cancel and error
 * callbacks re-enable them; success hands the user to the plugin. Errors meaning the stored
 * credential cannot be used open a dialog whose confirm clears finger login and moves to other
 * login.
 */
package com.calverex.smart.login_finger_login.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.common.util.UriUtil
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.R
import com.calverex.smart.login_finger_login_api.bean.FingerUser
import com.calverex.smart.sociallogin_api.callback.IThingBiometricFingerCallback
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.FingerLoginHolder
import unnamed.ServiceLocator
import unnamed.ToastUtils2
import unnamed.ViewClickUtils

class FingerPrintLoginActivity : BaseActivity() {
    /**
     * Re-read from the plugin in both initView and startFingerLogin, so each login attempt uses
     * the plugin's current finger user rather than the one shown when the screen opened.
     */
    private var currentUser: FingerUser? = null

    /**
     * Resolved on first use only, which happens just when loadAvatar has no avatar URL; a null
     * result makes loadAvatar fall back to a plain resource URI.
     */
    private val drawableServiceLazy = lazy {
        ServiceLocator.getService(AbsDynamicDrawableService::class.java.name)
                as AbsDynamicDrawableService?
    }

    private fun startFingerLogin() {
        // If either check fails, the else branch shows the domain-changed dialog, the same text
        // used for the ERROR_UNSUPPORT_BIOMETRIC error.
        if (FingerLoginHolder.instance.getPlugin().isFingerLoginOpen()
                && !FingerLoginHolder.instance.getPlugin().isDomainChanged()
        ) {
            currentUser = FingerLoginHolder.instance.getPlugin().getFingerUser()
            // With no finger user stored, nothing happens and no message is shown.
            currentUser?.let { user ->
                findViewById<TextView>(R.id.tv_other_login).isClickable = false
                findViewById<AppCompatImageView>(R.id.iv_finger).isClickable = false
                findViewById<TextView>(R.id.tv_finger_login).isClickable = false
                // The controls stay unclickable until onFingerFailed, onCancel or onError restores
                // them, so taps cannot start a second login while one is running; onSuccess leaves
                // them disabled.
                setDisplayHomeAsUpEnabled { }
                FingerLoginHolder.instance.getBiometricLogin().login(
                    this,
                    user.uid,
                    FingerLoginHolder.instance.getPlugin().getSecretKey(),
                    user.countryCode,
                    object : IThingBiometricFingerCallback {
                        override fun onFingerFailed() {
                            findViewById<TextView>(R.id.tv_other_login).isClickable = true
                            findViewById<AppCompatImageView>(R.id.iv_finger).isClickable = true
                            findViewById<TextView>(R.id.tv_finger_login).isClickable = true
                            setDisplayHomeAsUpEnabled(null)
                            ToastUtils2.showShort(
                                ServiceLocator.application(),
                                this@FingerPrintLoginActivity.resources.getString(R.string.finger_login_failed)
                            )
                        }

                        override fun onCancel() {
                            findViewById<TextView>(R.id.tv_other_login).isClickable = true
                            findViewById<AppCompatImageView>(R.id.iv_finger).isClickable = true
                            findViewById<TextView>(R.id.tv_finger_login).isClickable = true
                            setDisplayHomeAsUpEnabled(null)
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            findViewById<TextView>(R.id.tv_other_login).isClickable = true
                            findViewById<AppCompatImageView>(R.id.iv_finger).isClickable = true
                            findViewById<TextView>(R.id.tv_finger_login).isClickable = true
                            setDisplayHomeAsUpEnabled(null)
                            // Nothing is shown when either the code or the message is empty. The
                            // three credential codes show the message in the confirm dialog,
                            // ERROR_UNSUPPORT_BIOMETRIC shows the domain-changed text instead,
                            // ERROR_NON_RECONGNIZED is silent, and every other code, including
                            // ERROR_FAILE_ENCOUNTERD, shows the message as a toast.
                            if (!TextUtils.isEmpty(errorCode) && !TextUtils.isEmpty(errorMsg)) {
                                when (errorCode) {
                                    "USER_BIOMETRIC_LOGIN_SECRET_KEY_INVALID", "USER_ID_BIOMETRIC_EXPIRE", "USER_ID_BIOMETRIC_NOT_EXIST" -> {
                                        // The !! cannot throw here because the isEmpty check above
                                        // already rejected a null message.
                                        showErrorDialog(errorMsg!!)
                                    }
                                    "ERROR_UNSUPPORT_BIOMETRIC" -> {
                                        val tips = ServiceLocator.application().getString(R.string.finger_login_domain_changed)
                                        showErrorDialog(tips)
                                    }
                                    "ERROR_FAILE_ENCOUNTERD" -> {
                                        ToastUtils2.showShort(
                                            ServiceLocator.application(),
                                            errorMsg
                                        )
                                    }
                                    "ERROR_NON_RECONGNIZED" -> {}
                                    else -> ToastUtils2.showShort(
                                        ServiceLocator.application(),
                                        errorMsg
                                    )
                                }
                            }
                        }

                        override fun onSuccess(user: User?) {
                            // Skipped when the activity is finishing, so the plugin is never
                            // handed a closing activity; a null user leaves the controls disabled.
                            if (user != null && !isFinishing) {
                                FingerLoginHolder.instance.getPlugin().onLoginSuccess(user, this@FingerPrintLoginActivity)
                            }
                        }


                    })
            }
        } else {
            val tips = ServiceLocator.application().getString(R.string.finger_login_domain_changed)
            showErrorDialog(tips)
        }
    }

    private fun getDrawableService(): AbsDynamicDrawableService? {
        return drawableServiceLazy.value
    }

    private fun loadAvatar(avatarUrl: String?) {
        // Any non-null URL, even an empty one, is loaded with circular rounding; only null takes
        // the default icon, which is set without rounding.
        if (avatarUrl != null) {
            val roundingParams = RoundingParams.asCircle()
            findViewById<SimpleDraweeView>(R.id.iv_avatar).hierarchy.roundingParams = roundingParams
            findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(avatarUrl)
        } else {
            val resId = R.drawable.personal_user_icon_default
            findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(
                getDrawableService()?.getDrawableUri(resId) ?: UriUtil.getUriForResourceId(
                    resId
                )
            )
        }
    }

    private fun initView() {
        setTitle(resources.getString(R.string.finger_login_title))
        currentUser = FingerLoginHolder.instance.getPlugin().getFingerUser()
        // The let block ends with a postDelayed call that returns a Boolean, so the trailing ?:
        // finish() runs only when there is no finger user.
        currentUser?.let {
            findViewById<TextView>(R.id.tv_user_name).text =
                FingerLoginHolder.instance.getPlugin().getDisplayName()
            loadAvatar(it.headUrl)
            ViewClickUtils.setClick(findViewById<AppCompatImageView>(R.id.iv_finger)) {
                startFingerLogin()
            }
            ViewClickUtils.setClick(findViewById<TextView>(R.id.tv_finger_login)) { startFingerLogin() }
            ViewClickUtils.setClick(findViewById<TextView>(R.id.tv_other_login)) {
                FingerLoginHolder.instance.getPlugin().toOtherLogin(this)
                finish()
                ActivityNavigator.applyTransition(
                    this,
                    5
                )
            }
            // Starts the first login attempt automatically after 300 ms, unless the screen has
            // begun finishing by then.
            findViewById<AppCompatImageView>(R.id.iv_finger).postDelayed({
                if (isFinishing) return@postDelayed
                startFingerLogin()
            }, 300)

            // Keep the other-login button disabled for the first second
            findViewById<TextView>(R.id.tv_other_login).isClickable = false
            // After 1000 ms this also calls setDisplayHomeAsUpEnabled(null), the same call the
            // callbacks make when an attempt ends.
            findViewById<TextView>(R.id.tv_other_login).postDelayed({
                findViewById<TextView>(R.id.tv_other_login).isClickable = true
                setDisplayHomeAsUpEnabled(null)
            }, 1000)
        } ?: finish()
    }

    private fun showErrorDialog(tips: String) {
        // The dialog has an empty title. Cancel does nothing and keeps finger login set up, so the
        // user stays on this screen; only confirm clears it.
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this, "", tips, ServiceLocator.application().getString(R.string.dialog_confirm),
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    FingerLoginHolder.instance.getPlugin().clearFingerLogin()
                    FingerLoginHolder.instance.getPlugin().toOtherLogin(this@FingerPrintLoginActivity)
                    finish()
                    ActivityNavigator.applyTransition(
                        this@FingerPrintLoginActivity,
                        5
                    )
                }

                override fun onCancelClick() {
                }
            })
    }

    override fun getPageName(): String {
        return "FingerPrintLoginActivity"
    }

    override fun needLogin(): Boolean {
        return false
    }

    /**
     * The layout must be set before initToolbar and initView, because both look up views in it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finger_print_login)
        initToolbar()
        setDisplayHomeAsUpEnabled { }
        initView()
    }

    companion object
}
