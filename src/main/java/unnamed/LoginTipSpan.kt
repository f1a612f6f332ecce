/*
 * Clickable close hint inside the region notice. A tap hides the card's notice view and saves a
 * per-user flag in the "SwitchLogin" private preferences marking the tip as no longer needed. It
 * draws in theme color m4 with no underline.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.calverex.smart.interior.api.IThingUserPlugin
import com.calverex.smart.theme.ThingTheme

class LoginTipSpan(private val card: SwitchRegionCard,
private val plugin: IThingUserPlugin,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        card.noticeView.visibility = View.GONE

        val context = card.context
        context?.let {
            val sp: SharedPreferences =
                context.getSharedPreferences("SwitchLogin", Context.MODE_PRIVATE)
            // If there is no user, the template builds the key from the literal text null, giving
            // "null_needShowTip".
            val username = plugin.userInstance?.user?.username
            val editor = sp.edit()
            editor.putBoolean("${username}_needShowTip",false).apply()
            editor.apply()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ThingTheme.m4
        // Only the color and underline are overridden; the other paint settings come from the
        // super call.
        ds.isUnderlineText = false
    }
}
