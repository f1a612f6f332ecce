/*
 * Lets the user enter a four-character dealer code, submits it through DealerCodeViewModel, and
 * closes with RESULT_OK once the view model reports success. onCreate gives the view model a fresh
 * DealerCodeRequest before the input and observers are wired, so later updateCode calls and
 * emissions work on that request. Editing the input controls whether M1 is enabled, and a click on
 * M1 reads the text and calls updateCode. Observers on updateSuccess, dealerCode and loading drive
 * the toast, the displayed code and the loading dialog, and the toolbar's back image opens a
 * confirmation dialog built by DialogUtils.
 */
package com.calverex.security.vas.dealercode

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import unnamed.BaseActivity
import unnamed.DealerCodeRequest
import unnamed.DealerCodeViewModel
import unnamed.LoadingDialogHelper as LoadingDialogUtils
import unnamed.PasswordMaskTransformation

class ChangeDealerCodeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Scoped to the activity through viewModels, so the instance survives configuration changes
     * and its LiveData re-delivers the latest values to the observers registered in
     * observeViewModel.
     */
    private val viewModel by viewModels<DealerCodeViewModel>()

    override fun getPageName(): String {
        return ChangeDealerCodeActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.f)
        val toolbar = findViewById<ActivityToolBar>(R.id.z1)
        toolbar.setCenterTitle(getString(R.string.l2))
        toolbar.setLeftImageOnClickListener { onBackClick(it) }
        viewModel.setRequest(DealerCodeRequest())
        setupCodeInput()
        observeViewModel()
    }

    private fun setupCodeInput() {
        findViewById<TextView>(R.id.M1).setOnClickListener(this)
        // Only the display is masked; the text read in submitCode is still the characters the user
        // typed.
        findViewById<EditText>(R.id.q).transformationMethod = PasswordMaskTransformation()
        findViewById<EditText>(R.id.q).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // M1 is enabled only at exactly four characters, so lengths 3 or 5 leave it
                // disabled and submitCode, reached only through a click on M1, receives
                // four-character input.
                findViewById<TextView>(R.id.M1).isEnabled = s?.length == 4
                // Clearing the input also blanks the code that showCode put into i2.
                if (s?.length == 0) {
                    findViewById<TextView>(R.id.i2).text = ""
                }
            }
        })
    }

    private fun observeViewModel() {
        viewModel.updateSuccess.observe(this) { handleUpdateResult(it) }
        viewModel.dealerCode.observe(this) { showCode(it) }
        viewModel.loading.observe(this) { handleLoading(it) }
    }

    private fun handleUpdateResult(success: Boolean) {
        // A false result is ignored, which leaves the screen open for another attempt.
        if (success) {
            val message = getString(R.string.d2)
            showToast(message)
            // The result is set before onBackPressed closes the page, so the caller can see that
            // the change went through.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    private fun showCode(code: String) {
        findViewById<TextView>(R.id.i2).text = code
    }

    private fun handleLoading(loading: Boolean) {
        if (loading) {
            LoadingDialogUtils.show(this)
        } else {
            LoadingDialogUtils.dismiss()
        }
    }

    private fun onBackClick(view: View) {
        showGiveUpDialog()
    }

    private fun showGiveUpDialog() {
        DialogUtils.buildConfirmDialog(
            this,
            getString(R.string.o2),
            getString(R.string.l2),
            getString(R.string.m2),
            getString(R.string.n2),
            false,
            object : BooleanConfirmAndCancelListener {
                // Here the cancel button leaves the page, while confirming returns true without
                // navigating, so the user stays on the page.
                override fun onCancel(param: Any?): Boolean {
                    onBackPressed()
                    return true
                }

                override fun onConfirm(param: Any?): Boolean {
                    return true
                }
            }
        )?.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.M1 -> submitCode()
        }
    }

    private fun submitCode() {
        val newCode = findViewById<EditText>(R.id.q).text.toString()
        // The dialog is shown right away, and the loading observer dismisses it when the view
        // model emits false.
        LoadingDialogUtils.show(this)
        viewModel.updateCode(newCode)
    }
}
