/*
 * Shows a non-cancelable consent dialog built from a caller-supplied list of policy entries. The
 * caller must call setPolicyList and setDialogListener before the view is created, because
 * onCreateView reads them straight away. The title and explanation come from the first entry, and
 * every titled entry becomes a clickable link in one agreement line. Confirm stays disabled until
 * the checkbox is ticked. Confirm calls onAgree and back calls onCancel, while the close icon
 * finishes the host activity without telling the listener.
 */
package com.calverex.smart.panel.common.policyAuthorize

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calverex.smart.base.R.dimen
import com.calverex.smart.panel.common.api.PanelCommonService
import com.calverex.smart.panel.commons.R
import com.calverex.smart.theme.R.color
import com.calverex.smart.widget.common.button.ThingCommonButton
import unnamed.Router

class PolicyAuthorizeDialog : DialogFragment() {
    private var policyInfoList: ArrayList<DevicePrivatePolicyInfo>? = null
    private var authorizeCallback: PanelCommonService.AuthorizeCallback? = null
    private var dialogListener: DialogListener? = null

    private var titleView: TextView? = null
    private var explainView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: ThingCommonButton? = null
    private var agreeCheckBox: CheckBox? = null
    private var policyContainer: LinearLayout? = null

    interface DialogListener {
        fun onCancel()

        fun onAgree()
    }

    fun setPolicyList(list: ArrayList<DevicePrivatePolicyInfo>) {
        policyInfoList = list
    }

    fun setDialogListener(listener: DialogListener) {
        dialogListener = listener
    }

    fun setAuthorizeCallback(listener: PanelCommonService.AuthorizeCallback) {
        authorizeCallback = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val window = dialog.window
            // -2 is WRAP_CONTENT, so with no activity both size limits fall back to wrapping.
            val maxHeight = activity?.resources?.getDimension(dimen.dialog_max_height)?.toInt() ?: -2
            val width = activity?.resources?.getDimension(dimen.dialog_width)?.toInt() ?: -2
            dialog.findViewById<ViewGroup>(android.R.id.content)?.run {
                // Posting defers the check until after layout, so measuredHeight is real. Example:
                // with maxHeight 400 and content measuring 600, the window gets 400; content of
                // 300 wraps.
                post {
                    window?.setLayout(
                        width,
                        if (measuredHeight > maxHeight) maxHeight else -2
                    )
                }
            }
        }
        // Outside taps do nothing, so only back, close or confirm can dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false)
        // Acting only on ACTION_UP handles one back press once. Returning true consumes it, so the
        // dialog's default cancel does not also run.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                // The listener is called after dismiss, so the dialog is already closing when
                // onCancel runs.
                dialogListener?.onCancel()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_policy_authorize, container, false)
        // A transparent window background lets the inflated layout's own background define the
        // dialog's visible shape.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        titleView = view.findViewById(R.id.tv_title)
        explainView = view.findViewById(R.id.tv_explain)
        closeButton = view.findViewById(R.id.iv_close)
        confirmButton = view.findViewById(R.id.btn_confirm)
        agreeCheckBox = view.findViewById(R.id.cb_agree)
        policyContainer = view.findViewById(R.id.ll_policy_container)

        activity?.resources?.getColor(color.close_icon_tint)?.let {
            closeButton?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
        closeButton?.setOnClickListener {
            // Closing ends the host activity and calls neither onCancel nor onAgree.
            dismiss()
            activity?.finish()
        }
        confirmButton?.setOnClickListener {
            // onAgree runs before dismiss, while the fragment is still attached.
            dialogListener?.onAgree()
            dismiss()
        }
        // Confirm starts disabled, and the checkbox listener below keeps it in step with the
        // checked state.
        confirmButton?.isEnabled = false
        agreeCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            confirmButton?.isEnabled = isChecked
        }
        showPolicies()
        return view
    }

    /**
     * Does nothing when the list is null or empty. Otherwise it builds one new TextView, made of a
     * sized prefix plus all linked titles, and appends it to the container.
     */
    private fun showPolicies() {
        val list = policyInfoList
        if (!list.isNullOrEmpty()) {
            // Header text uses only the first entry, even when several entries are linked below.
            titleView?.text = list[0].title
            explainView?.let {
                it.text = list[0].explain ?: ""
            }
            val textView = TextView(activity)
            val preText: CharSequence = getString(R.string.panel_license_agree)
            var prefixCSQ =
                SpannableString(preText).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(
                                dimen.policy_text_size
                            )
                        ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            var postfixCSQ = SpannableString("")
            // Entries with a null title are skipped. Titles are joined with no separator: titles
            // "A" and "《B》" give "《A》《B》" after the prefix.
            list.forEach { info ->
                info.title?.run {
                    // Wrap the title in 《》 unless it already starts with one
                    val processedTitle = SpannableString(
                        if (substring(
                                0, 1
                            ) == "《"
                        )
                            this
                        else
                            "《$this》"
                    ).apply {
                        // Each link span carries its own entry, so a click opens that entry's URL.
                        setSpan(PolicyLinkSpan(info, this@PolicyAuthorizeDialog), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            ForegroundColorSpan(
                                resources.getColor(
                                    color.policy_link_color
                                )
                            ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(
                                resources.getDimensionPixelSize(
                                    dimen.policy_text_size
                                )
                            ), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // TextUtils.concat keeps the spans of its Spanned inputs, so each title keeps
                    // its link, color and size after joining.
                    postfixCSQ = SpannableString(TextUtils.concat(postfixCSQ, processedTitle))
                }
            }
            val text = SpannableString(
                TextUtils.concat(
                    prefixCSQ,
                    postfixCSQ
                )
            )
            textView.text = text
            // Without LinkMovementMethod, the ClickableSpan taps are never delivered to the spans.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // setLineHeight exists only from API 28, so older devices keep default line spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                textView.setLineHeight(resources.getDimension(dimen.policy_line_height).toInt())
            }
            policyContainer?.addView(textView)
        }
    }

    /**
     * Passes the entry title and a needTaken value of "0" in the bundle along with the URL to
     * Router.openUrl.
     */
    private fun openPolicyPage(title: String?, url: String?) {
        Router.openUrl(context, url, Bundle().apply {
            putString("Title", title)
            putString("needTaken", "0")
        })
    }

    /**
     * A nested class, so it keeps an explicit dialog reference to reach the dialog's private
     * openPolicyPage.
     */
    class PolicyLinkSpan(
        private val info: DevicePrivatePolicyInfo,
        private val dialog: PolicyAuthorizeDialog
    ) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            // A click on an entry without a URL does nothing.
            info.url?.run {
                dialog.openPolicyPage(info.title, info.url)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling first; the line below only clears the
            // background color, so no highlight box is drawn behind the link text.
            super.updateDrawState(ds)
            ds.bgColor = Color.TRANSPARENT
        }
    }
}
