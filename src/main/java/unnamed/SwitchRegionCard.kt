/*
 * Card holder for the region notice. When it is created, it asks the service-area switch service
 * to resolve the user's region code. On success it builds the notice text from a message naming
 * the region, followed by a close hint that is colored and clickable through LoginTipSpan. bind
 * only shows or hides the notice, based on Boolean card data. noticeView is shared with
 * LoginTipSpan, which hides it when the hint is tapped.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common_card_ui.R
import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.personal.change.service.area.api.AbsSwitchServiceAreaService
import com.calverex.smart.personal.change.service.area.api.ISwitchServiceResultListener
import com.calverex.smart.theme.ThingTheme

/**
 * 区域提示
 */
class SwitchRegionCard(
    val context: Context,
    parent: ViewGroup,
    viewType: Int
) : BaseCardViewHolder(
    context,
    R.layout.switch_region_notice_card,
    parent,
    viewType
) {
    /**
     * Internal so that LoginTipSpan can hide the view directly on click.
     */
    internal val noticeView = itemView.findViewById<TextView>(R.id.switch_notice_text)

    /**
     * The request runs once per holder construction, not on each bind. A recycled holder keeps the
     * text from its first successful response.
     */
    init {
        loadRegionNotice()
    }

    private fun loadRegionNotice() {
        val userPlugin = PluginManager.service(IThingUserPlugin::class.java)
        // If the user, the domain or the region code is null, no request is made and the notice
        // keeps the layout's own text.
        val regionCode = userPlugin.userInstance?.user?.domain?.regionCode

        // The cast needs the lookup to return an AbsSwitchServiceAreaService; a null or any other
        // result throws here.
        val switchService = ServiceLocator.findServiceByInterface(
            AbsSwitchServiceAreaService::class.java.name
        ) as AbsSwitchServiceAreaService

        // Stays empty if the success callback delivers null, so the message is formatted with an
        // empty region name.
        var regionName = ""
        if (regionCode != null) {
            switchService.requestServiceAreaSwitch(regionCode,
                object : ISwitchServiceResultListener<String> {
                    override fun onSuccess(t: String?) {
                        if (t != null) {
                            regionName = t
                        }
                        val content = context.getString(R.string.region_switch_notice_text, regionName)
                        val hint = context.getString(com.calverex.smart.base.R.string.close)
                        // The two lengths mark where the hint starts and ends. For example, a
                        // 20-char message and a 5-char hint give spans from 20 to 25, covering
                        // only the hint. Both spans are EXCLUSIVE_INCLUSIVE, so text appended
                        // later at the end would join them.
                        val contentSize = content.length
                        val hintSize = hint.length
                        val spanBuilder = SpannableStringBuilder().apply {
                            append(content)
                            append(hint)
                            //颜色
                            setSpan(
                                ForegroundColorSpan(ThingTheme.m4),
                                contentSize,
                                length,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            //设置span
                            setSpan(
                                LoginTipSpan(this@SwitchRegionCard,userPlugin),
                                contentSize,
                                contentSize + hintSize,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }

                        // ClickableSpan receives taps only with LinkMovementMethod set. The
                        // transparent highlight stops the tapped hint from showing a selection
                        // color.
                        noticeView.movementMethod = LinkMovementMethod.getInstance()
                        noticeView.setHighlightColor(Color.TRANSPARENT)
                        noticeView.text = spanBuilder

                    }

                    // On failure the notice text is left as it was.
                    override fun onFailure(errorCode: String?, errorMsg: String?) {
                    }
                })
        }
    }

    /**
     * data must be a Boolean; any other type or null makes this cast throw.
     */
    override fun bind(position: Int, data: Any?) {
        val visible = data as Boolean
        setNoticeVisible(position, visible)
    }

    /**
     * Only the visibility of noticeView changes here; its text comes from the request made at
     * construction.
     */
    fun setNoticeVisible(position: Int, data: Boolean) {
        if (data) {
            ViewVisibility.show(noticeView)
        } else {
            ViewVisibility.hide(noticeView)
        }
    }
}
