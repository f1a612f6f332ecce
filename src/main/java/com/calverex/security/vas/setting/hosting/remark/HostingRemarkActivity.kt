/*
 * Lets the user edit a free-text remark on the location info held by BaseLocationActivity and
 * submit it. On create the layout is wired up, then loadLocationInfo is called with this activity
 * as listener, and onLocationInfoLoaded fills the text box and the remaining-character counter.
 * Every text change writes the text into getLocationInfo().additional and recounts from 200.
 * Submit stays inert and in the disabled color until non-empty text appears; a successful submit
 * finishes the activity.
 */
package com.calverex.security.vas.setting.hosting.remark

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.calverex.security.base.toolbar.ActivityToolBar
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.BaseLocationActivity
import com.calverex.security.vas.setting.hosting.business.bean.LocationInfoBean

class HostingRemarkActivity : BaseLocationActivity(), BaseLocationActivity.LocationInfoListener {

    /**
     * Only ever set to true here, so once any text has appeared, clearing the box later still
     * leaves submit active.
     */
    var hasContent: Boolean = false

    override fun getPageName(): String = HostingRemarkActivity::class.java.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hosting_remark)
        initView()
        initData()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        // The guard checks the flag, not the current text.
        if (!hasContent) {
            return
        }

        // Only onSubmitSuccess is overridden here; on success the activity closes.
        submitLocationInfo(object : LocationInfoSubmitListener {
            override fun onSubmitSuccess() {
                finish()
            }
        })
    }

    private fun initData() {
        // Passing this as the LocationInfoListener means onLocationInfoLoaded receives the loaded
        // bean.
        loadLocationInfo(this)
    }

    private fun initView() {
        findViewById<ActivityToolBar>(R.id.toolbar).apply {
            setCenterTitle(getString(R.string.remark_title))
            setLeftImageOnClickListener { view ->
                onBackClicked(
                    view
                )
            }
            setRightText(getString(R.string.submit))
            // Starts in the disabled color; afterTextChanged switches it to enabled.
            setRightTextColor(ContextCompat.getColor(this@HostingRemarkActivity, R.color.right_text_disabled))
            setsetRightTextOnClickListener { view ->
                onSubmitClicked(
                    view
                )
            }
        }
        findViewById<EditText>(R.id.et_feedback).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        hasContent = true
                        this@HostingRemarkActivity.findViewById<ActivityToolBar>(R.id.toolbar).setRightTextColor(
                            ContextCompat.getColor(
                                this@HostingRemarkActivity,
                                R.color.right_text_enabled
                            )
                        )
                    }
                    // Runs on every change, including empty text, so the shared bean mirrors the
                    // box before submit.
                    getLocationInfo().additional = editable.toString()
                    // Example: 37 characters typed shows 163.
                    this@HostingRemarkActivity.findViewById<TextView>(R.id.remaining_count).text =
                        (200 - (editable?.length ?: 0)).toString()
                }
            })
        }
    }

    override fun onLocationInfoLoaded(info: LocationInfoBean) {
        // A null remark counts as length 0 and shows 200.
        findViewById<TextView>(R.id.remaining_count).text =
            (200 - (info.additional?.length ?: 0)).toString()
        // setText fires the TextWatcher, so a non-empty loaded remark sets hasContent, enables the
        // submit color and writes the same text back into additional.
        findViewById<EditText>(R.id.et_feedback).setText(info.additional)
        // Places the cursor after the loaded text; a null remark puts it at 0.
        findViewById<EditText>(R.id.et_feedback).setSelection(info.additional?.length ?: 0)
    }

    companion object {

    }
}
