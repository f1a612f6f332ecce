/*
 * Shows a screen in the logoff flow where the user confirms their password. It displays the avatar
 * and the mobile number that the presenter supplies, so initPresenter must run before initView. A
 * text watcher on the password field clears the error on every change. It also enables the next
 * button and shows the eye toggle and clear icon only while there is text. Pressing next hides the
 * keyboard and passes the trimmed password to the presenter. The presenter can reply through the
 * ILogoffPasswordInputView methods this class overrides. When a started activity returns, this
 * screen reports RESULT_OK and closes.
 */
package com.calverex.smart.login.base.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.login.R
import com.calverex.smart.login.base.view.ILogoffPasswordInputView
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import unnamed.ActivityNavigator
import unnamed.BaseActivity
import unnamed.ContextDensityUtils
import unnamed.KeyboardUtils
import unnamed.LogoffPasswordPresenter
import unnamed.ViewClickUtils

@SuppressLint("ThingCheckDestroy")
class LogoffUserPasswordInputActivity : BaseActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, ILogoffPasswordInputView {


    /**
     * Built once in initPresenter and read by initView and onNextClick; a null value makes the
     * next button do nothing.
     */
    private var presenter: LogoffPasswordPresenter? = null

    override fun getPageName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logoff_password_input)
        initToolbar()
        setDisplayHomeAsUpEnabled()
        initPresenter()
        initData()
        initView()
    }

    private fun initData() {

    }

    /**
     * create the presenter once
     */
    private fun initPresenter() {
        // The null check keeps an existing presenter, so repeated calls do not replace it.
        if (presenter == null) {
            presenter = LogoffPasswordPresenter(this, this)
        }

    }

    private fun initView() {
        // The watcher property is already set here, since Kotlin runs property initializers at
        // construction, before onCreate.
        findViewById<EditText?>(R.id.et_password)?.addTextChangedListener(textWatcher)
        findViewById<ToggleButton?>(R.id.tb_password_eye)?.setOnClickListener(this)
        // The toggle gets both listeners, but onClick only reacts to the clear icon; the eye's
        // work happens in onCheckedChanged.
        findViewById<ToggleButton?>(R.id.tb_password_eye)?.setOnCheckedChangeListener(this)
        findViewById<ImageView?>(R.id.iv_password_clear)?.setOnClickListener(this)
        ViewClickUtils.setOnClickListener(
            findViewById<LoadingButton>(R.id.btn_next)
        ) { view -> onNextClick(this@LogoffUserPasswordInputActivity, view) }

        val imageUrl = presenter?.getAvatarUrl()
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            loadAvatar(Uri.parse(imageUrl))
        } else {
            loadAvatar(getResourceUri(this, R.drawable.personal_user_icon_default))
        }

        // If the presenter or its user is null, the mobile text is set to null, which leaves the
        // view empty.
        val user = presenter?.getUser()
        findViewById<TextView>(R.id.tv_mobile).text = user?.mobile
    }

    private fun getResourceUri(context: Context, resId: Int): Uri {
        val res = context.resources
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://" + res.getResourcePackageName(resId)
                    + '/' + res.getResourceTypeName(resId)
                    + '/' + res.getResourceEntryName(resId)
        )
    }

    /**
     * The keyboard is hidden before the presenter check, so it closes even when no request is
     * made.
     */
    private fun onNextClick(activity: LogoffUserPasswordInputActivity, view: View?) {
        KeyboardUtils.hideKeyboard(activity)
        if(presenter == null){
            return
        }
        presenter?.verifyPassword(activity.getTrimmedPassword())
    }

    private fun loadAvatar(uri: Uri) {
        val roundingParams = RoundingParams()
        roundingParams.setCornersRadius(ContextDensityUtils.dp2px(this, 160.0f).toFloat())
        val hierarchy = GenericDraweeHierarchyBuilder(resources).build()
        hierarchy.roundingParams = roundingParams
        (findViewById<View?>(R.id.iv_avatar) as SimpleDraweeView).setImageURI(uri)
        (findViewById<View?>(R.id.iv_avatar) as SimpleDraweeView).hierarchy = hierarchy
    }

    /**
     * Get the password from the text box without leading and trailing whitespace
     *
     * @return the trimmed password, or an empty string when there is no text box
     */
    override fun getTrimmedPassword(): String? {
            // Strips every character whose code is at most a space from both ends, like
            // String.trim. The index moves forward from the start until a non-blank character,
            // then backward from the end. For "  ab " startPos stops at 2 and len drops from 4 to
            // 3, giving subSequence(2, 4) = "ab". All-blank or empty input ends with startPos past
            // len and returns "".
            if (findViewById<EditText?>(R.id.et_password) != null) {
                val password = findViewById<EditText>(R.id.et_password).text.toString()
                var len = password.length - 1
                var startPos = 0
                var keepGoing = true

                while (startPos <= len) {
                    val index = if (!keepGoing) len else startPos
                    val interim = password[index] <= ' '
                    if (keepGoing) {
                        if (!interim) {
                            keepGoing = false
                        } else {
                            startPos += 1
                        }
                    } else {
                        if (!interim) break
                        len -= 1
                    }
                }
                return password.subSequence(startPos, len + 1).toString()
            } else {
                return ""
            }
        }

    /**
     * Only the error text is shown; clearError and every keystroke reset it to empty.
     */
    override fun showPasswordError(
        code: String?, error: String?
    ) {
        findViewById<TextView>(R.id.tv_password_error).text = error

    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // Setting the text to "" also fires the text watcher, which disables next and hides the
        // eye and clear icons.
        if (view.id == R.id.iv_password_clear) {
            clearError()
            findViewById<EditText>(R.id.et_password).setText("")
            findViewById<LoadingButton>(R.id.btn_next).isEnabled = false
        }
    }

    override fun navigateToOtherUser() {

        ActivityNavigator.startActivity(
            this,
            Intent(
                this,
                LogoffOtherUserActivity::class.java
            ), 0, false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result, whatever its request or result code, is reported upward as
        // RESULT_OK before this screen finishes.
        setResult(
            Activity.RESULT_OK
        )
        ActivityNavigator.finish(this, 1)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == null) {
            return
        }
        if (buttonView.id == R.id.tb_password_eye) {
            // Checked means visible: the password transformation is removed so the characters show
            // in plain text, and unchecking masks them again.
            if (isChecked) {
                findViewById<EditText>(R.id.et_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                findViewById<EditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            findViewById<EditText>(R.id.et_password).requestFocus()
            // The cursor is put at the trimmed password's length, which is the end of the text
            // when it has no surrounding whitespace.
            findViewById<EditText>(R.id.et_password).setSelection(getTrimmedPassword()!!.length)
        }
    }

    fun clearError() {
        findViewById<TextView>(R.id.tv_password_error).text = ""
    }

    /**
     * watches the password text box
     */
    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(
            chars: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Every edit, including the programmatic clear, wipes the previous password error
            // first.
            clearError()
            if (!TextUtils.isEmpty(chars)) {
               applyEyeVisibility(View.VISIBLE)
                findViewById<LoadingButton>(R.id.btn_next).setEnabled(true)
            } else {
                findViewById<LoadingButton>(R.id.btn_next).setEnabled(false)
                // INVISIBLE rather than GONE keeps the icons' layout space, so the field does not
                // shift as text appears or disappears.
                applyEyeVisibility(View.INVISIBLE)
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    /**
     * Both views are unwrapped with !!, so the layout must contain the eye toggle and the clear
     * icon or this throws; the same visibility applies to both.
     */
    private fun applyEyeVisibility(visible: Int) {
        val eye = findViewById<ToggleButton?>(R.id.tb_password_eye)!!
        eye.visibility = visible
        val eye2 = findViewById<ImageView?>(R.id.iv_password_clear)!!
        eye2.visibility = visible
    }
}
