/*
 * Renders a service package status as tip text for a notification channel. updateState chooses one
 * of three looks: hidden for NONE; for BOUGHT, a two-part tip whose trailing check-balance part is
 * clickable and runs the caller's charge callback; and for not-purchased, expired or used-up, a
 * channel-specific warning from getStatusText on warning colors. ChargeSpan carries the click, and
 * LinkMovementMethod must be set for it to receive taps.
 */
package com.calverex.smart.message.base.activity.remind.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calverex.smart.message.R
import com.calverex.smart.theme.R.color
import unnamed.NotifyChannel
import unnamed.PackageStatus

class ServiceTipTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * @property charge Invoke when user clicked check balance;
     */
    class ChargeSpan constructor(
        private val charge: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            charge()
        }

        /**
         * Overriding without calling super skips both the default underline and the link color, so
         * the color comes only from the ForegroundColorSpan laid over the same range.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    private fun getStatusText(
        type: NotifyChannel,
        status: PackageStatus
    ): String {
        // Stays empty for channels other than PHONE and SMS or for any other status, so the view
        // would show no text.
        var statusText = ""
        when (status) {
            PackageStatus.NOT_PURCHASED -> {
                when (type) {
                    NotifyChannel.PHONE -> {
                        statusText = context.getString(R.string.notPurchasedPhone)
                    }

                    NotifyChannel.SMS -> {
                        statusText = context.getString(R.string.notPurchasedSms)
                    }

                    else -> {}
                }
            }

            PackageStatus.EXPIRED -> {
                when (type) {
                    NotifyChannel.PHONE -> {
                        statusText = context.getString(R.string.expiredPhone)
                    }

                    NotifyChannel.SMS -> {
                        statusText = context.getString(R.string.expiredSms)
                    }

                    else -> {}
                }
            }

            PackageStatus.USED_UP -> {
                when (type) {
                    NotifyChannel.PHONE -> {
                        statusText = context.getString(R.string.usedUpPhone)
                    }

                    NotifyChannel.SMS -> {
                        statusText = context.getString(R.string.usedUpSms)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
        return statusText
    }

    /**
     * Update the status text on this component.
     */
    fun updateState(
        type: NotifyChannel,
        status: PackageStatus,
        charge: () -> Unit = { }
    ) {
        when (status) {
            // Only visibility changes here; text and background keep whatever an earlier call set.
            PackageStatus.NONE -> {
                visibility = View.GONE
            }

            PackageStatus.BOUGHT -> {
                visibility = View.VISIBLE

                val left = context.getString(R.string.thing_check_balance_tip)
                val right = context.getString(R.string.thing_check_balance)
                val text = left + right

                // Start of the clickable part: if the tip is 12 characters and the link text 4,
                // text has 16 characters, so separatorIndex is 12 and ranges [0,12) and [12,16)
                // are styled separately.
                val separatorIndex = text.length - right.length

                val spannableString = SpannableStringBuilder(text).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, color.tipText)),
                        0,
                        separatorIndex,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    // The span forwards to charge, whose default is an empty lambda, so without a
                    // callback a tap does nothing.
                    setSpan(
                        ChargeSpan { charge() },
                        separatorIndex,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )

                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, color.balanceLink)),
                        separatorIndex,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                // Without a movement method, taps on the text never reach ClickableSpan.onClick.
                movementMethod = LinkMovementMethod.getInstance()
                setText(spannableString)
                setBackgroundColor(ContextCompat.getColor(context, color.boughtBackground))
                // A transparent highlight keeps the link from showing a colored selection box
                // while it is pressed.
                highlightColor = this.resources.getColor(android.R.color.transparent)
            }

            PackageStatus.NOT_PURCHASED,
            PackageStatus.EXPIRED,
            PackageStatus.USED_UP -> {
                // Assigning a plain string replaces any spans left from an earlier BOUGHT state.
                text = getStatusText(type, status)
                setBackgroundColor(ContextCompat.getColor(context, color.warningBackground))
                setTextColor(ContextCompat.getColor(context, color.warningText))
            }

            else -> {}
        }
    }

}
