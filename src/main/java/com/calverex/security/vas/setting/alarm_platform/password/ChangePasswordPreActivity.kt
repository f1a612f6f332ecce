/*
 * Entry screen for a security password. On each resume it asks mThingSecurityBaseSdk for the
 * password status of a location, falling back to the current home id, and shows whether a password
 * is set. The entry row stays disabled until that query answers. A tap then routes to
 * "securityChangeCode" when no password is stored, or to AccountVerifyActivity with the user's
 * email or mobile so the account is verified first.
 */
package com.calverex.security.vas.setting.alarm_platform.password

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.datasource.api.VasDataSourceService
import com.calverex.security.vas.setting.verify.AccountVerifyActivity
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.ThingHomeSdk
import unnamed.BaseActivity
import unnamed.StatusBarUtils
import unnamed.Router
import unnamed.ServiceManager
import unnamed.ThingSecurityBaseSdk

class ChangePasswordPreActivity: BaseActivity(), View.OnClickListener {
    /**
     * Created in initData and released in onDestroy; onResume uses it, so initData must run inside
     * onCreate before the first resume.
     */
    private lateinit var mThingSecurityBaseSdk: ThingSecurityBaseSdk
    val viewCache = mutableMapOf<Int, View>()
    // Looks up a view by id, caching it once found.
    fun Int.getCachedView(): View? {
        return viewCache[this] ?: findViewById<View>(this@getCachedView)?.also {
            viewCache[this@getCachedView] = it
        }
    }
    /**
     * Latest payload from queryPassword: null before any answer, empty when no password is set.
     * onClick treats null and empty alike.
     */
    private var passwordStatus: String? = null
    private lateinit var mAbsFamilyService: VasDataSourceService
    /**
     * 0 means no location extra was given; onResume then queries with the home id instead.
     */
    private var locationId: Long = 0
    /**
     * Sent as "mode" to AccountVerifyActivity in both the email and mobile branches.
     */
    private val mode = 1

    private fun initData() {
        mAbsFamilyService = (ServiceManager.getInstance().findService(VasDataSourceService::class.java.name) as
                VasDataSourceService)
        mThingSecurityBaseSdk = ThingSecurityBaseSdk()
        // getLong with default 0 leaves locationId at 0 when the key is absent from the extras.
        if (this.intent.extras != null) {
            locationId = intent.extras?.getLong("location_id", 0)!!
        }
    }

    private fun initView() {
        (R.id.z1.getCachedView() as ActivityToolBar).setCenterTitle(getString(R.string.k2))
        (R.id.z1.getCachedView() as ActivityToolBar).setLeftImageOnClickListener { onBackClick(it) }
    }

    /**
     * Disabled until queryPassword answers, so a tap cannot act before passwordStatus has been
     * received.
     */
    private fun setupEntryButton() {
        (R.id.n1.getCachedView() as LinearLayout).isEnabled = false
        (R.id.n1.getCachedView() as LinearLayout).setOnClickListener(this)
    }

    private fun onBackClick(view: View) { onBackPressed()
    }

    override fun getPageName(): String {
        return "VoicePasswordSetting"
    }

    override fun onClick(v: View?) {
        val bundle = Bundle()
        // TextUtils.isEmpty is true for both null and "", so this branch also runs when only a
        // failed query has returned, since onFailure leaves passwordStatus unchanged.
        if (TextUtils.isEmpty(passwordStatus)) {
            bundle.putLong("location_id", locationId)
            Router.execute(Router.createRequest(this, "securityChangeCode", bundle))
        } else {
            // With no signed-in user the tap does nothing.
            val user = ThingHomeSdk.getUserInstance().user ?: return
            // Email takes priority: a user with both email and mobile is verified by email, and a
            // user with neither gets no action.
            when {
                !TextUtils.isEmpty(user.email) -> {
                    bundle.putString("username", user.email)
                    bundle.putString("countryCode", user.phoneCode)
                    bundle.putInt("mode", mode)
                    bundle.putBoolean("isPhoneType", false)
                    bundle.putInt("changePswType", 3)
                    bundle.putString("title", getString(R.string.V2))
                    bundle.putLong("location_id", locationId)
                    startActivity(AccountVerifyActivity.createIntent(this, bundle))
                }
                !TextUtils.isEmpty(user.mobile) -> {
                    bundle.putString("username", StatusBarUtils.formatMobile(user.mobile))
                    bundle.putString("countryCode", user.phoneCode)
                    bundle.putInt("mode", mode)
                    bundle.putBoolean("isPhoneType", true)
                    bundle.putInt("changePswType", 3)
                    bundle.putLong("location_id", locationId)
                    bundle.putString("title", getString(R.string.V2))
                    startActivity(AccountVerifyActivity.createIntent(this, bundle))
                }
            }
        }
    }

    /**
     * initView and initData are independent of each other, but both must finish before onResume,
     * which reads mAbsFamilyService and mThingSecurityBaseSdk.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.J0)
        initView()
        initData()
        setupEntryButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        mThingSecurityBaseSdk.onDestroy()
    }

    /**
     * Runs on every resume, so the status text is refreshed after returning from a screen launched
     * here.
     */
    override fun onResume() {
        super.onResume()
        // Example: locationId 0 queries with mAbsFamilyService.getHomeId(), while locationId 42
        // queries with 42.
        mThingSecurityBaseSdk.queryPassword(if(locationId==0L) mAbsFamilyService.getHomeId() else locationId, 2, object : Business.ResultListener<String> {
            // The row is enabled on failure too, so the user can still proceed; the status text is
            // left as it was.
            override fun onFailure(bizCode: BusinessResponse?, s: String?, s1: String?) {
                (R.id.n1.getCachedView() as LinearLayout).isEnabled = true
            }
            override fun onSuccess(businessResponse: BusinessResponse?, s: String?, s1: String?) {
                (R.id.n1.getCachedView() as LinearLayout).isEnabled = true
                // Requires a non-null payload on success; the empty string marks that no password
                // exists.
                passwordStatus = s!!
                // Only emptiness is checked, and the password content itself is never displayed.
                when {
                    TextUtils.isEmpty(s) -> {
                        (R.id.E2.getCachedView() as TextView).text = this@ChangePasswordPreActivity.getString(R.string.V1)
                        (R.id.E2.getCachedView() as TextView).setTextColor(ContextCompat.getColor(this@ChangePasswordPreActivity, R.color.i))
                    }
                    else -> {
                        (R.id.E2.getCachedView() as TextView).text = this@ChangePasswordPreActivity.getString(R.string.L1)
                        (R.id.E2.getCachedView() as TextView).setTextColor(ContextCompat.getColor(this@ChangePasswordPreActivity, R.color.n))
                    } }
            }
        })
    }
}
