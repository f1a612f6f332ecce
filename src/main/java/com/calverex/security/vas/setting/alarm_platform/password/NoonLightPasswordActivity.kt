/*
 * Asks for a fixed-length password and checks it through PasswordViewModel.verifyPassword with the
 * signed-in user's name. On creation it closes any AccountVerifyActivity and
 * VerificationCodeInputActivity it finds, limits input to the "length" extra, enables confirm only
 * at exactly that length, and opens the keyboard once the window has focus. The activity result
 * stays RESULT_CANCELED unless verification succeeds, which sets RESULT_OK and finishes the
 * screen.
 */
package com.calverex.security.vas.setting.alarm_platform.password

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.verify.AccountVerifyActivity
import com.calverex.security.vas.setting.verify.VerificationCodeInputActivity
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk
import unnamed.ActivityStack
import unnamed.Resource as ApiResult2
import unnamed.BaseActivity
import unnamed.PasswordViewModel

class NoonLightPasswordActivity: BaseActivity() {
    val viewCache = mutableMapOf<Int, View>()
    // Looks up a view by id, caching it once found.
    fun Int.getCachedView(): View? {
        return viewCache[this] ?: findViewById<View>(this@getCachedView)?.also {
            viewCache[this@getCachedView] = it
        }
    }
    private val viewModel: PasswordViewModel by viewModels()

    override fun getPageName(): String {
        return "SecurityPasswordActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.L0)
        // Set up front so leaving by back, or by any path other than a successful check, reports
        // cancellation to the caller.
        setResult(Activity.RESULT_CANCELED)
        // Closes the verification screens that led here, where ActivityStack still finds them, so
        // back from this screen does not return to them.
        finishVerificationScreens()
        (R.id.e.getCachedView() as ActivityToolBar).setCenterTitle(getString(R.string.W1))
        (R.id.e.getCachedView() as ActivityToolBar).setLeftImageOnClickListener { onBackClick(it) }
        (R.id.g.getCachedView() as Button).setOnClickListener ( this::onConfirmClick )
        // A missing or non-numeric extra yields 0; for example "6" gives 6 and "abc" gives 0.
        val length = intent?.getStringExtra("length")?.toIntOrNull() ?: 0
        val editText = (R.id.J.getCachedView() as EditText)
        // Appends to any existing filters instead of replacing them; with length 0 the filter
        // accepts no characters at all.
        editText.filters += InputFilter.LengthFilter(length)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                (R.id.g.getCachedView() as Button).isEnabled = length > 0 && s?.length == length
            }
        })
        (R.id.a3.getCachedView() as TextView).text = String.format(getString(R.string.p1), length)
        showKeyboardWhenReady(editText)
    }

    private fun finishVerificationScreens() {
        val codeInputActivity = VerificationCodeInputActivity::class.java.name
        val verifyActivity = AccountVerifyActivity::class.java.name
        val codeInputActivityInstance = ActivityStack.findActivity(codeInputActivity)
        val verifyActivityInstance = ActivityStack.findActivity(verifyActivity)
        if (codeInputActivityInstance == null || !codeInputActivityInstance.isFinishing) {
            codeInputActivityInstance?.finish()
        }
        if (verifyActivityInstance == null || !verifyActivityInstance.isFinishing) {
            verifyActivityInstance?.finish()
        }
    }

    /**
     * The keyboard is only asked for once the window has focus; if it lacks focus now, a one-shot
     * window-focus listener waits for it.
     */
    private fun showKeyboardWhenReady(editText: EditText) {
        editText.requestFocus()
        if (editText.hasWindowFocus()) {
            showKeyboardNow(editText)
        } else {
            editText.viewTreeObserver.addOnWindowFocusChangeListener(object :
                ViewTreeObserver.OnWindowFocusChangeListener {
                override fun onWindowFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) {
                        showKeyboardNow(editText)
                        // Removed after the first focus gain so the keyboard is not reopened each
                        // time the window regains focus.
                        editText.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    }
                }
            })
        }
    }

    private fun showKeyboardNow(editText: EditText) {
        // Does nothing if focus has moved to another view in the meantime.
        if (editText.isFocused) {
            // Posting runs the request after the current message on the UI thread has finished.
            editText.post {
                showKeyboardImmediately(editText)
            }
        }
    }

    private fun showKeyboardImmediately(editText: EditText) {
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onConfirmClick(view: View) {
        // Falls back to a new User object so verifyPassword is still called when no user is signed
        // in.
        val user = ThingHomeSdk.getUserInstance().user ?: User()
        viewModel.verifyPassword((R.id.J.getCachedView() as EditText).text.toString(),
            user.username
        ).observe(this) { handleVerifyResult(it) }
    }

    /**
     * Errors show the message and keep the screen open with RESULT_CANCELED; success sets
     * RESULT_OK, shows a toast and finishes.
     */
    private fun handleVerifyResult(result: ApiResult2<Boolean>) {
        result.handle(
            onError = { _, message ->
                showToast(message)
            },
            onSuccess = {
                setResult(Activity.RESULT_OK)
                showToast(R.string.p)
                finish()
            }
        )
    }

    companion object
}
