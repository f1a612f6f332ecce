/*
 * Shows a message naming where a verification code will go, then hands the user on to
 * VerificationCodeInputActivity. On creation the activity registers with ActivityStack, loads its
 * layout, and reads the username, country code, phone or email flag, change-password type,
 * location id and length from the intent extras. The message uses the signed-in user's mobile
 * number or email, depending on the flag. Pressing next packs the stored values into a HashMap and
 * starts the code-input screen with it. The activity leaves ActivityStack in onDestroy.
 */
package com.calverex.security.vas.setting.verify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.calverex.security.vas.R
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.home.sdk.ThingHomeSdk

import unnamed.ActivityStack
import unnamed.BaseActivity

class AccountVerifyActivity : BaseActivity() {
    private var countryCode: String? = null

    private var username: String? = null

    private var isPhoneType: Boolean = false

    /**
     * Starts at 0 but initView overwrites it, storing -1 when the extra is absent.
     */
    private var changePswType: Int = 0

    /**
     * Starts at 0 but initView overwrites it, storing -1L when the "location_id" extra is absent.
     */
    private var locationId: Long = 0

    /**
     * Read as a string extra and passed on to the next screen unchanged.
     */
    private var length: String? = null

    private lateinit var tvAccountVerify: TextView

    override fun getPageName(): String {
        return AccountVerifyActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the remove in onDestroy, so each instance is in ActivityStack only while it
        // is alive.
        ActivityStack.add(this)

        // Must run before initView, because the findViewById calls there only find views in this
        // layout.
        setContentView(R.layout.activity_account_verify)
        initView()
        initToolbar()
        setDisplayHomeAsUpEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    private fun initView() {
        tvAccountVerify = findViewById(R.id.tv_account_vertify)
        // May be null, in which case the placeholder is replaced by an empty string.
        val user: User? = ThingHomeSdk.getUserInstance().getUser()

        // Inside run, the getXxxExtra calls read this activity's intent, so the values come from
        // the extras that createIntent copied in.
        intent.run {
            username = getStringExtra("username")
            countryCode = getStringExtra("countryCode")
            isPhoneType = getBooleanExtra("isPhoneType", false)
            changePswType = getIntExtra("changePswType", -1)
            locationId = getLongExtra("location_id", -1L)
            length = getStringExtra("length")
            if (isPhoneType) {
                // Replaces only the literal "%s" in the resource text, so a template "Code sent to
                // %s" with mobile "123" shows "Code sent to 123".
                tvAccountVerify.text =
                    getString(R.string.account_vertify_message_for_phone)
                        .replace("%s", if (user != null) user.mobile else "")
            } else {
                tvAccountVerify.text =
                    getString(R.string.account_vertify_message_for_email)
                        .replace("%s", if (user != null) user.email else "")
            }
        }


        // Passes the activity to the companion handler, which reads its private fields directly.
        findViewById<View>(R.id.btn_next).setOnClickListener { v ->
            AccountVerifyActivity.onNextClick(this@AccountVerifyActivity, v)
        }

    }

    companion object {
        /**
         * Copies every extra in the bundle onto the intent. initView expects the keys username,
         * countryCode, isPhoneType, changePswType, location_id and length.
         */
        fun createIntent(context: Context, bundle: Bundle): Intent {
            return Intent(context, AccountVerifyActivity::class.java).putExtras(bundle)
        }

        /**
         * Both branches build the same map under key "obj", with mode fixed at 3 and a title from
         * resources. They differ only in the isPhoneType value, and null fields go in as null
         * entries.
         */
        private fun onNextClick(activity: AccountVerifyActivity, view: View) {
            if (activity.isPhoneType) {
                activity.startActivity(VerificationCodeInputActivity.createIntent(
                    activity, Bundle().apply {
                        // HashMap is Serializable, and the values put here are strings, numbers
                        // and booleans, so the whole map can travel in the bundle.
                        putSerializable("obj", HashMap<String, Any?>().apply {
                            put("username", activity.username)
                            put("countryCode", activity.countryCode)
                            put("mode", 3)
                            put("isPhoneType", true)
                            put("changePswType", activity.changePswType)
                            put("location_id", activity.locationId)
                            put("length", activity.length)
                            put(
                                "title",
                                activity.getString(R.string.verify_code_title)
                            )
                        })
                    }))
            } else {
                activity.startActivity(VerificationCodeInputActivity.createIntent(
                    activity, Bundle().apply {
                        putSerializable("obj", HashMap<String, Any?>().apply {
                            put("username", activity.username)
                            put("countryCode", activity.countryCode)
                            put("mode", 3)
                            put("isPhoneType", false)
                            put("changePswType", activity.changePswType)
                            put("location_id", activity.locationId)
                            put(
                                "title",
                                activity.getString(R.string.verify_code_title)
                            )
                            put("length", activity.length)
                        })
                    }))
            }
        }
    }
}
