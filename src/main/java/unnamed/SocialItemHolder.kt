/*
 * Binds one social login entry to an item view by choosing its icon, setting an accessibility
 * description and attaching the click listener. Under login styles LOGIN2 and LOGIN3, known social
 * types use bundled drawables in place of the item's own icon resource. Under every other style
 * the item's icon is used as given.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.calverex.smart.login.R

class SocialItemHolder(itemView: View) {
    // 现在匹配到的 Line,Google,WeChat,QQ,FaceBook，Twitter
    @DrawableRes
    private fun socialIcon(type: String?, iconRes: Int?): Int? {
        // Only LOGIN2 and LOGIN3 swap in bundled drawables; under any other style, or for a null
        // or unrecognised type, the result falls back to iconRes, which may itself be null.
        return if (LoginStyleConfig.style == LoginStyle.LOGIN2 || LoginStyleConfig.style == LoginStyle.LOGIN3) {
            return type?.let {
                when (it) {
                    "social_line" -> R.drawable.login_signup_line
                    "social_google" -> R.drawable.login_signup_google
                    "social_wechat" -> R.drawable.login_signup_weixin
                    "social_qq" -> R.drawable.login_signup_qq
                    "social_facebook" -> R.drawable.login_signup_facebook
                    "social_twitter" -> R.drawable.login_signup_twitter
                    else -> iconRes
                }
            } ?: iconRes
        } else {
            iconRes
        }
    }

    private val titleView = itemView.findViewById<TextView>(R.id.L0)
    /**
     * findViewById returns null when the id is absent from this layout, so every use of iconView
     * below goes through a safe call.
     */
    private val iconView = itemView.findViewById<ImageView>(R.id.O)

    fun bind(item: ContentTypeIcon, listener: View.OnClickListener?) {
        // A null icon leaves whatever image the view already shows.
        socialIcon(item.type, item.icon)?.let {
            iconView?.run {
                setImageResource(it)
            }
        }
        val context = iconView?.context
        // The description is chosen independently of the icon mapping: social_twitter and any
        // other unlisted type get an empty string.
        iconView?.contentDescription = when (item.type) {
            "social_line" -> context?.getString(R.string.o0)
            "social_google" -> context?.getString(R.string.n0)
            "social_wechat" -> context?.getString(R.string.w0)
            "social_qq" -> context?.getString(R.string.p0)
            "social_facebook" -> context?.getString(R.string.a0)
            else -> ""
        }
        // Passing a null listener removes any click listener set by an earlier bind.
        iconView?.setOnClickListener(listener)
    }
}
