/*
 * A screen for entering a four-character password in a code view. Depending on the changePswType
 * extra, it either verifies that password or sets or changes it. onCreate first closes any open
 * verification screens, then inflates the layout, prepares the views, reads the intent extras and
 * binds listeners. Code-view callbacks enable the confirm button. A confirm click goes to
 * verifyCode when changeType is 1 and to changePassword otherwise. Either path shows a success
 * toast and finishes when the result is true.
 */
package com.calverex.security.vas.setting.password

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.password.widget.VasVerificationCodeView
import com.calverex.security.vas.setting.verify.AccountVerifyActivity
import com.calverex.security.vas.setting.verify.VerificationCodeInputActivity
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import unnamed.ActivityStack
import unnamed.BaseActivity
import unnamed.EventUtils
import unnamed.Resource
import unnamed.ServiceManager
import unnamed.VasPasswordRepository
import unnamed.clickWithDebounce

/**
 * 更改密码页面
 */
class ChangePasswordActivity : BaseActivity(), VasVerificationCodeView.InputCompleteListener {

    /**
     * Views already found, keyed by view id, so repeated lookups skip findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns the cached view or finds it, caching only a non-null result. An id absent from the
     * layout yields null and is looked up again on each call.
     */
    private fun <T : View> getCachedView(viewId: Int): T? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as? T
    }

    /**
     * Taken from the changePswType extra. A value of 1 selects the verify path; any other value,
     * including the default -1, selects the set or change path.
     */
    private var changeType = -1

    private lateinit var familyService: VasDataSourceService


    /**
     * Read only when changeType is 1, where it chooses the confirm button label.
     */
    private var isPasswordSet = false


    /**
     * Assigned in initData and read again in onDestroy.
     */
    private lateinit var gatewayId: String



    /**
     * 当前数据的locationId
     */
    private var locationId: Long = 0L


    /**
     * Passed to updateItemBackground in initView, where the input callbacks pass the current input
     * length instead. It is never changed here.
     */
    private var inputMode = 0

    /**
     * Built on first use, in initData or on submit.
     */
    private val repository by lazy { VasPasswordRepository() }

    /**
     * 当有新的内容输入时
     */
    override fun onInputChanged() {
        // The button turns on at 4 or more characters, for example after the fourth digit, and the
        // item backgrounds are refreshed using the current length.
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.let {
            getCachedView<Button>(R.id.btn_confirm)!!.isEnabled = it.getInputContent().length >= 4
            it.updateItemBackground(
                it.getInputContent().length,
                R.drawable.vas_setting_shape_icv_et_bg_normal
            )
        }
    }

    /**
     * Repeats the same button and background update as onInputChanged.
     */
    override fun onInputCompleted() {
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.let {
            getCachedView<Button>(R.id.btn_confirm)!!.isEnabled = it.getInputContent().length >= 4
            it.updateItemBackground(
                it.getInputContent().length,
                R.drawable.vas_setting_shape_icv_et_bg_normal
            )
        }
    }

    override fun getPageName(): String {
        return "ChangePasswordActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //关闭界面
        finishVerificationPages()
        // Must come before initView and initData, which look up views in this layout.
        setContentView(R.layout.vas_setting_activity_change_password)
        // This service provides the home id used when no location_id extra is present.
        familyService = ServiceManager.getInstance().findService(VasDataSourceService::class.java.name) as VasDataSourceService
        initToolbar()
        initView()
        initData()
        bindListeners()
        println("ChangePasswordActivity  --------  onCreate    ")
    }

    override fun onDestroy() {
        // Reports the destruction only when a non-empty gateway id was received.
        if (!TextUtils.isEmpty(gatewayId)) {
            EventUtils.onPageDestroyed(gatewayId)
        }
        super.onDestroy()
    }

    private fun initData() {
        // Missing extras take the defaults of "" for the gateway, 0 for the location and -1 for
        // the type.
        gatewayId = intent.extras?.getString("gateway_id","")!!
        locationId = intent.extras?.getLong("location_id",0)!!
        changeType = intent.extras?.getInt("changePswType",-1)!!
        // For type 1 the label comes from the isSetPsw extra. Otherwise it is decided by querying
        // the stored password.
        if (changeType == 1) {
            isPasswordSet = intent.extras != null && intent.extras!!.getBoolean("isSetPsw",false)
            if (isPasswordSet) {
                getCachedView<Button>(R.id.btn_confirm)!!.text = getString(R.string.vas_setting_change_password)
            } else {
                getCachedView<Button>(R.id.btn_confirm)!!.text = getString(R.string.vas_setting_set_password)
            }

        } else {
            // A location of 0 falls back to the home id. An empty or null result means no password
            // exists, so the label reads set password.
            repository.queryPassword(if(locationId == 0L) familyService.getHomeId() else locationId,2, object : IThingResultCallback<String> {
                override fun onSuccess(result: String?) {
                    if (TextUtils.isEmpty(result)) {
                        getCachedView<Button>(R.id.btn_confirm)!!.text = getString(R.string.vas_setting_set_password)
                    } else {
                        getCachedView<Button>(R.id.btn_confirm)!!.text = getString(R.string.vas_setting_change_password)
                    }
                }

                // On failure the button keeps its current text.
                override fun onError(errorCode: String, errorMessage: String) {}

            })
        }
    }

    private fun initView() {
        title = getString(R.string.vas_setting_password_title)
        setDisplayHomeAsUpEnabled()
        // Stays disabled until the input callbacks see at least 4 characters.
        getCachedView<Button>(R.id.btn_confirm)!!.isEnabled = false
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.let {
            it.setPwdMode(true)
            it.updateItemBackground(
                inputMode,
                R.drawable.vas_setting_shape_icv_et_bg_normal
            )
        }
    }

    private fun bindListeners() {
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.setInputCompleteListener(this)
        getCachedView<Button>(R.id.btn_confirm)!!.clickWithDebounce { submitIfCodeComplete() }
    }

    private fun submitIfCodeComplete() {
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.let {
            // Submits only on exactly 4 characters; any other length makes the click do nothing.
            if (it.getInputContent().length == 4) {
                if (changeType == 1) {
                    verifyCode()
                } else {
                    changePassword()
                }
            }
        }
    }

    private fun verifyCode() {
        // With no signed-in user an empty User is used, and its username is sent.
        val dialogBean = ThingHomeSdk.getUserInstance().user ?: User()
        getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.let {
            // The let returns the value of verifyPassword, which is observed with this activity as
            // the lifecycle owner.
            repository.verifyPassword(it.getInputContent(), dialogBean.username)
        }.observe(this) { handleVerifyResult(it) }
    }

    private fun handleVerifyResult(result: Resource<Boolean?>) {
        // An error shows its message. Only a true result shows success and closes the screen;
        // false or null leaves it open.
        result.handle(onError = {_,msg -> showToast(msg) }) { data ->
            if (data == true) {
                showToast(R.string.vas_setting_password_success)
                finish()
            }
        }
    }

    private fun changePassword() {
        val dialogBean = ThingHomeSdk.getUserInstance().user ?: User()
        // Uses the same location fallback as initData, so the query and the write target the same
        // id.
        repository.setPassword(
            if (locationId == 0L) familyService.getHomeId() else locationId,
            2,
            getCachedView<VasVerificationCodeView>(R.id.verification_code)!!.getInputContent(),
            dialogBean.username,
            object : IThingResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    // A false result keeps the screen open with no message.
                    if (result) {
                        showToast(R.string.vas_setting_password_success)
                        finish()
                    }
                }
                override fun onError(errorCode: String, errorMessage: String) {
                    showToast(errorMessage)
                }
            })
    }

    /**
     * Finishes the code-input and account-verify screens if they are found and not already
     * finishing, so they do not stay behind this one.
     */
    private fun finishVerificationPages() {
        val codeName = VerificationCodeInputActivity::class.java.name
        val accountName = AccountVerifyActivity::class.java.name
        val codeActivity = ActivityStack.findActivity(codeName)
        val accountActivity = ActivityStack.findActivity(accountName)

        if (codeActivity != null && !codeActivity.isFinishing) {
            codeActivity.finish()
        }
        if (accountActivity != null && !accountActivity.isFinishing) {
            accountActivity.finish()
        }
    }

}
