/*
 * Runs a screen where the user enters a 4-character dealer code, or takes the skip route instead,
 * and then routes on to the upgrade flow. The intent extras pick between two layouts (l when
 * isErrorPage, i otherwise) and which of the s2/T2 buttons is shown. Submit, skip and T2 each
 * start a view-model call whose LiveData is observed here through the error, loading and success
 * callbacks of handle. A successful bind or skip ends in observeBindState, which either opens the
 * upgrade-family page or posts a DisarmedEventBean and finishes. Logout goes through the shared
 * VasDataSourceService, which onCreate looks up.
 */
package com.calverex.security.vas.dealercode.bind

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calverex.security.base.bean.DisarmedEventBean
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.dealercode.repository.bean.SecurityUpgradeBean
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.loadingButton.LoadingButton
import unnamed.BaseActivity
import unnamed.BindDealerViewModel
import unnamed.EventTracker
import unnamed.LoadingDialogHelper
import unnamed.PasswordMaskTransformation
import unnamed.Resource
import unnamed.Router
import unnamed.ServiceLocator
import unnamed.ToastHelper

class BindDealerActivity: BaseActivity() {

    /**
     * Set in onCreate and used only by logout, so logout must not run before onCreate.
     */
    private lateinit var vasDataSourceService: VasDataSourceService

    private val viewModel: BindDealerViewModel by viewModels()

    /**
     * True when launched with the isErrorPage extra; picks layout l over i and makes skipping just
     * return RESULT_OK.
     */
    private var isErrorPage: Boolean = false

    /**
     * Defaults to true when the extra is missing, which shows T2 and hides s2.
     */
    private var enableSkipBind = true
    
    override fun getPageName(): String {
        return "BindDealerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.b)

        // Must run before initView, which reads both flags to set up the layouts and buttons.
        readIntentExtras()

        val cm = ServiceLocator.getInstance().findService<Any?>(VasDataSourceService::class.java.name)
        // The cast fails with an exception if no VasDataSourceService is registered under that
        // name.
        vasDataSourceService = cm as VasDataSourceService
        initView()
    }

    private fun readIntentExtras() {
        isErrorPage = intent.getBooleanExtra("isErrorPage", false)

        enableSkipBind = intent.getBooleanExtra("enableSkipBind", true)
    }

    private fun initView() {
        val inputSub: EditText = findViewById(R.id.F)
        inputSub.transformationMethod = PasswordMaskTransformation()

        val submitBtn: LoadingButton = findViewById(R.id.v2)
        // Stays disabled until the text watcher sees exactly 4 characters.
        submitBtn.isEnabled = false
        if(isErrorPage){
            findViewById<ConstraintLayout>(R.id.l).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.i).visibility = View.GONE
        } else{
            findViewById<ConstraintLayout>(R.id.l).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.i).visibility = View.VISIBLE
        }
        val showSkipButton = enableSkipBind
        // The two buttons are shown in turn: enableSkipBind true shows T2 and hides s2, false does
        // the reverse.
        findViewById<TextView>(R.id.s2).visibility = if (showSkipButton) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.T2).visibility = if (showSkipButton) View.VISIBLE else View.GONE

        findViewById<LoadingButton>(R.id.K2).setOnClickListener {
            onSkipButtonClicked(it)
        }
        inputSub.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(s: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Submit is only available once a 4-character code is entered
                if (editable == null || editable.length != 4) {
                    findViewById<LoadingButton>(R.id.v2).isSelected = false
                    findViewById<LoadingButton>(R.id.v2).isEnabled = false
                } else {
                    findViewById<LoadingButton>(R.id.v2).isSelected = true
                    findViewById<LoadingButton>(R.id.v2).isEnabled = true
                }
                // Any edit clears the error look left by a failed submit: the text color is reset
                // and the i2 message is hidden.
                inputSub.setTextColor(ContextCompat.getColor(this@BindDealerActivity, R.color.t))
                findViewById<TextView>(R.id.i2).visibility = View.GONE
            }
        })

        submitBtn.setOnClickListener {
            onSubmitClicked(it)
        }

        findViewById<TextView>(R.id.T2).setOnClickListener {
            onRetryClicked(it)
        }

        findViewById<TextView>(R.id.s2).setOnClickListener {
            onBackClicked(it)
        }

        findViewById<TextView>(R.id.t2).setOnClickListener {
            onLogoutClicked(it)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The back key is swallowed on this page
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    private fun onSkipButtonClicked(view: View) {
        skipBinding()
    }

    private fun onSubmitClicked(view: View) {
        EventTracker.getInstance().event("thing_aX5B3VdH6aIbVhsNtETv9hN2h96INNOO")
        val dealerCode = findViewById<EditText>(R.id.F).text.toString()
        // Each click starts a new bind request and adds a new observer tied to this activity's
        // lifecycle.
        val livedata = viewModel.bindDealerCode(dealerCode)
        livedata.observe(this) {
            it.handle({ code, msg ->
                findViewById<LoadingButton>(R.id.v2).isLoading = false
                findViewById<TextView>(R.id.i2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.i2).text = getString(R.string.r)
            }, {
                findViewById<LoadingButton>(R.id.v2).isLoading = true
            }, {
                // A success with any value other than true only stops the spinner, leaving the
                // user on the form.
                if (it == true) {
                    ToastHelper.showToast(this, getString(R.string.c2))
                    refreshBindState()
                } else {
                    findViewById<LoadingButton>(R.id.v2).isLoading = false
                }
            })
        }
    }

    private fun refreshBindState() {
        observeBindState()
    }

    private fun observeBindState() {
        // Reached after a successful bind, a successful T2 call or a non-null skip result.
        val bindStateLivedata = viewModel.queryUpgradeState()
        bindStateLivedata.observe(this) {
            onBindStateChanged(it)
        }
    }

    private fun onBindStateChanged(result: Resource<SecurityUpgradeBean>) {
        result.handle({ code, msg ->
            LoadingDialogHelper.dismiss()
            // On error both buttons stop loading and the page switches to layout l, the one shown
            // when isErrorPage is set.
            findViewById<LoadingButton>(R.id.K2).isLoading = false
            findViewById<LoadingButton>(R.id.v2).isLoading = false
            findViewById<ConstraintLayout>(R.id.l).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.i).visibility = View.GONE
            showToast(msg)
        }, {
            LoadingDialogHelper.show(this)
        }, {
            LoadingDialogHelper.dismiss()
            // A true upgrade_family preference wins over the server result: the event is posted
            // and the page closes without looking at the bean.
            val isUpgradeFamily = PreferencesUtil.getBoolean("upgrade_family")
            if (isUpgradeFamily) {
                ThingSdk.getEventBus().post(DisarmedEventBean(10000))
                finish()
                return@handle
            }

            // A null bean is treated like one that has not upgraded, so it posts the event and
            // finishes.
            if (it != null && it.isHasUpgraded) {
                Router.open(
                    Router.build(
                        this,
                        "securityUpgradeFamily",
                        Bundle().apply {
                            // Sent as true so the opened page gets is_show in its bundle.
                            putBoolean("is_show", true)
                        }
                    )
                )
                finish()
            } else {
                ThingSdk.getEventBus().post(DisarmedEventBean(10000))
                finish()
            }
        })
    }

    private fun onRetryClicked(view: View) {
        EventTracker.getInstance().event("thing_DDswrHrXqnJgDHnSyxXQocfDV5bDJlqt")
        // T2 calls skipDealerBinding, and a success goes on to the same bind-state query as a
        // successful submit.
        val bindLivedata = viewModel.skipDealerBinding()
        bindLivedata.observe(this) {
            onRetryResult(it)
        }
    }

    private fun onRetryResult(result: Resource<Boolean>) {
        result.handle({ code, msg ->
            LoadingDialogHelper.dismiss()
            // On error only the message is shown; the page stays as it is so T2 can be tapped
            // again.
            ToastHelper.showMessage(this, msg)
        }, {
            LoadingDialogHelper.show(this)
        }, {
            LoadingDialogHelper.dismiss()
            refreshBindState()
        })
    }

    /**
     * The s2 and t2 buttons both log out through the shared service.
     */
    private fun onBackClicked(view: View) {
        logout()
    }

    private fun onLogoutClicked(view: View) {
        logout()
    }

    private fun logout() {
        vasDataSourceService.logout(this)
    }

    private fun skipBinding() {
        // On the error page skipping makes no request; it hands RESULT_OK back to the caller and
        // closes.
        if (isErrorPage) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        viewModel.checkDealerBinding().observe(this) {
            onSkipResult(it)
        }
    }

    private fun onSkipResult(result: Resource<String>) {
        // No loading callback is passed, so whatever handle does by default applies to the loading
        // state.
        result.handle(onError = { code, msg ->
            findViewById<LoadingButton>(R.id.K2).isLoading = false
            showToast(msg)
        }, onSuccess = {
            if (it != null) {
                // A non-null string result goes on to the bind-state query.
                refreshBindState()
            } else {
                // A null result switches to layout i so the user can enter a code.
                findViewById<ConstraintLayout>(R.id.l).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.i).visibility = View.VISIBLE
            }
        })
    }
}
