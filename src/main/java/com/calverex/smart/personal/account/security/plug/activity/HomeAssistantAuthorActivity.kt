/*
 * Shows the Home Assistant authorization screen with a de-authorize action. start passes an
 * optional timestamp. When it is positive, the screen shows the formatted date and the confirm
 * dialog uses the with-time title. Confirming the dialog calls
 * accountCore.deAuthorizeHomeAssistant behind a loading indicator. A result of 1 finishes the
 * activity, while any other result or a failure shows an error.
 */
package com.calverex.smart.personal.account.security.plug.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.personal.core.api.IPersonalAccountCore
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import java.sql.Date
import java.text.SimpleDateFormat
import kotlin.jvm.JvmStatic
import unnamed.BaseActivity
import unnamed.BusinessRequests
import unnamed.ErrorMessageUtils

class HomeAssistantAuthorActivity : BaseActivity() {
    private val accountCore: IPersonalAccountCore by lazy { BusinessRequests.getAccountCore() }
    /**
     * Values of 0 or below mean no time is known; only values above 0 show the date line.
     */
    private var timestamp: Long = -1L

    companion object {
        private const val EXTRA_TIMESTAMP = "timestamp"

        /**
         * The timestamp defaults to -1, which hides the time line and selects the plain dialog
         * title.
         */
        @JvmStatic
        fun start(
            activity: Activity,
            timestamp: Long = -1L,
        ) {
            val intent = Intent(activity, HomeAssistantAuthorActivity::class.java)
            intent.putExtra(EXTRA_TIMESTAMP, timestamp)
            activity.startActivity(intent)
        }
    }

    override fun getPageName() = "HomeAssistantAuthorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_assistant_author)
        initToolbar()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy accountCore here creates it if it was never used, so onDestroy always
        // reaches a core instance.
        accountCore.onDestroy()
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayHomeAsUpEnabled()
        setTitle(getString(R.string.account_security_title))
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_de_authorize).setOnClickListener {
            showConfirmDialog()
        }

        val timeTip = findViewById<TextView>(R.id.tv_authorize_time)
        timestamp = intent.getLongExtra(EXTRA_TIMESTAMP, -1L)
        if (timestamp > 0) {
            timeTip.visibility = View.VISIBLE
            // java.sql.Date takes epoch milliseconds, so the extra must be in milliseconds.
            // SimpleDateFormat uses the device's default time zone and locale.
            val format = SimpleDateFormat("yyyy.MM.dd").format(Date(timestamp))
            timeTip.text = getString(R.string.home_assistant_authorize_time, format)
        } else {
            timeTip.visibility = View.GONE
        }
    }

    private fun showConfirmDialog() {
        // The title uses the same timestamp > 0 test as initView, with "?" appended to the chosen
        // resource string.
        val title = if (timestamp > 0) {
            getString(R.string.home_assistant_dialog_title_with_time) + "?"
        } else {
            getString(R.string.home_assistant_dialog_title) + "?"
        }
        FamilyDialogUtils.j(
            this,
            title,
            getString(R.string.home_assistant_dialog_content),
            getString(R.string.home_assistant_de_authorize_confirm),
            getString(com.calverex.smart.base.R.string.cancel),
            true,
            object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    authorize()
                }

                // Cancelling takes no action here.
                override fun onCancelClick() {}
            },
        )
    }

    private fun authorize() {
        showLoading()
        accountCore.deAuthorizeHomeAssistant(object : Business.ResultListener<Int> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                bizResult: Int?,
                apiName: String?,
            ) {
                hideLoading()
                ErrorMessageUtils.showError(
                    this@HomeAssistantAuthorActivity,
                    bizResponse?.errorCode,
                    bizResponse?.errorMsg,
                )
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                bizResult: Int?,
                apiName: String?,
            ) {
                hideLoading()
                // onSuccess only means the call returned; any result other than 1, including null,
                // is shown as an error, with the generic fail text when the response has no
                // message.
                if (bizResult != 1) {
                    ErrorMessageUtils.showError(
                        this@HomeAssistantAuthorActivity,
                        bizResponse?.errorCode,
                        bizResponse?.errorMsg ?: getString(com.calverex.smart.base.R.string.fail),
                    )
                } else {
                    finishActivity()
                }
            }
        })
    }
}
