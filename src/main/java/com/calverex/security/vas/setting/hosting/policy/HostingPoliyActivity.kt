/*
 * Shows a settings page with two rows, privacy policy and service agreement. Tapping a row asks
 * HostingViewModel for the config entry under a matching key, and on success opens the returned
 * URL through Router with that row's title. The activity is its own click listener and picks the
 * action by view id in onClick. While a fetch is pending a global loading dialog is shown; on
 * error it is dismissed and the error text is toasted. The class is deprecated at error level, so
 * Kotlin code that names it fails to compile.
 */
package com.calverex.security.vas.setting.hosting.policy

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import unnamed.BaseActivity
import unnamed.HostingViewModel
import unnamed.GlobalLoadingDialog
import unnamed.Resource2
import unnamed.Router
import unnamed.ToastUtils2

/**
 * Unified as a managed setup, no longer requiring this entry point
 */
@Deprecated(
    message = "Unified as a managed setup, no longer requiring this entry point",
    level = DeprecationLevel.ERROR)
class HostingPoliyActivity : BaseActivity(), View.OnClickListener {
    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so both fetches go through the same instance.
     */
    private val viewModel:HostingViewModel by viewModels()

    /**
     * 获取隐私政策地址等信息
     */
    private fun observePrivacyPolicy() {
        // The observer is bound to this activity's lifecycle, so results are only delivered while
        // the activity is active; every tap on the row registers one more observer.
        viewModel.fetchConfig("privacy_policy").observe(this, Observer {
            onPrivacyPolicyLoaded(it)
        })
    }

    /**
     * Every branch that ends the load (error or success) dismisses the dialog that the loading
     * branch showed.
     */
    private fun onPrivacyPolicyLoaded(it: Resource2<String>) {
        // error, loading and success handlers
        it.handle({ code: String?, error: String? ->
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showLong(this@HostingPoliyActivity, error)
        }, {
            GlobalLoadingDialog.show(this@HostingPoliyActivity)
        }) { data: String? ->
            GlobalLoadingDialog.dismiss()
            // The success payload is used directly as the page URL, paired with the localized
            // privacy title.
            openWebPage(data, getString(R.string.privacy))
        }
    }
    /**
     * 获取服务协议地址等信息
     */
    private fun observeServiceAgreement() {
        // Same flow as observePrivacyPolicy; only the config key and the page title differ.
        viewModel.fetchConfig("service_agreement").observe(this, Observer {
            onServiceAgreementLoaded(it)
        })
    }

    private fun onServiceAgreementLoaded(it: Resource2<String>) {
        // error, loading and success handlers
        it.handle({ code: String?, error: String? ->
            GlobalLoadingDialog.dismiss()
            ToastUtils2.showLong(this@HostingPoliyActivity, error)
        }, {
            GlobalLoadingDialog.show(this@HostingPoliyActivity)
        }) { data: String? ->
            GlobalLoadingDialog.dismiss()
            openWebPage(data, getString(R.string.service_agreement))
        }
    }

    override fun getPageName(): String = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hosting_policy)
        initView()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun initView() {
        findViewById<ActivityToolBar>(R.id.toolbar).apply {
            setCenterTitle(getString(R.string.policy_title))
            setLeftImageOnClickListener { view ->
                onBackClicked(
                    view
                )
            }
        }
        // Inside apply the receiver is the row view, so findViewById searches only that row and
        // finds its own item_title even though both rows share the same child ids.
        findViewById<View>(R.id.privacy_item).apply {
            findViewById<TextView>(R.id.item_title).text = getString(R.string.privacy)
        }
        findViewById<View>(R.id.service_agreement_item).apply {
            findViewById<TextView>(R.id.item_title).text = getString(R.string.service_agreement)
        }
        findViewById<View>(R.id.service_agreement_item).apply {
            findViewById<ImageView>(R.id.item_icon).visibility = View.VISIBLE
        }
        findViewById<View>(R.id.privacy_item).apply {
            findViewById<ImageView>(R.id.item_icon).visibility = View.VISIBLE
        }
        // Both rows route clicks to onClick below, which tells them apart by id.
        findViewById<View>(R.id.privacy_item).setOnClickListener(this)
        findViewById<View>(R.id.service_agreement_item).setOnClickListener(this)
    }

    /**
     * Packs the title and a Login flag of false into a Bundle that Router.open receives together
     * with the URL.
     */
    fun openWebPage(url: String?, title: String?) {
        val params = Bundle()
        params.putString("Title", title)
        params.putBoolean("Login", false)
        Router.open(this, url, params)
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.privacy_item -> {
                // 隐私政策
                // 获取链接 加载WebView
                observePrivacyPolicy()
            }
            R.id.service_agreement_item -> {
                // 服务协议
                // 获取链接 加载WebView
                observeServiceAgreement()
            }
        }
    }

}
