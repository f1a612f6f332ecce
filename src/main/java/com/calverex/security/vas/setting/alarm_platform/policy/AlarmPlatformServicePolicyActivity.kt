/*
 * Shows a service policy page and lets the user accept it or close it. On create, a web fragment
 * loads the URL passed in the "service_url" intent extra. The view model's agreement status then
 * decides whether the accept button row is visible. Tapping the accept text calls getAgreement and
 * closes the screen only when that succeeds. Any error in either call is shown as a toast.
 */
package com.calverex.security.vas.setting.alarm_platform.policy

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import unnamed.Resource2 as ApiResult
import unnamed.BaseActivity
import unnamed.McTypeViewModel

class AlarmPlatformServicePolicyActivity : BaseActivity() {
    private val viewModel by viewModels<McTypeViewModel>()

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.i)

        findViewById<ActivityToolBar>(R.id.z1).setCenterTitle(getString(R.string.a2))
        findViewById<ActivityToolBar>(R.id.z1).setLeftImageOnClickListener {
            onBackClick()
        }
        // The URL may be null here, because WebFragment loads about:blank in that case.
        showWebFragment()

        // The activity is the lifecycle owner, so results stop arriving once it is destroyed.
        viewModel.getAgreementStatus().observe(this) { res ->
            handleLoadResult(res)
        }
        findViewById<TextView>(R.id.K1).setOnClickListener {
            onAgreementClick()
        }
        findViewById<TextView>(R.id.c2).setOnClickListener {
            onCloseClick()
        }
    }

    override fun getPageName(): String = AlarmPlatformServicePolicyActivity::class.java.simpleName

    private fun showWebFragment() {
        val url = intent.getStringExtra("service_url")
        supportFragmentManager.beginTransaction()
            .replace(R.id.o, WebFragment.newInstance(url))
            .commit()
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * On success, true shows row X0 and false hides it with GONE, so it takes no space.
     */
    private fun handleLoadResult(res: ApiResult<Boolean>) {
        res.handle(
            onError = { _, errMsg ->
                showToast(errMsg)
            },
            onSuccess = { enableAgreement ->
                val btnLayout = findViewById<RelativeLayout>(R.id.X0)
                btnLayout.visibility = if (enableAgreement!!) View.VISIBLE else View.GONE
            }
        )
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onAgreementClick() {
        // Each tap calls getAgreement again and observes the result it returns.
        viewModel.getAgreement().observe(this) { res ->
            handleAgreementResult(res)
        }
    }

    private fun handleAgreementResult(res: ApiResult<Boolean>) {
        res.handle(
            onError = { _, errMsg ->
                showToast(errMsg)
            },
            onSuccess = {
                finish()
            }
        )
    }
}
