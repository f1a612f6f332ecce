/*
 * Builds the list of share ways for a family invitation and carries out the chosen one.
 * getShareWays() gives the entries. sendInvitationMessage() writes the invitation text around the
 * code and routes it by ShareType, either to the clipboard or to an activity started through
 * start(). start() ends a way that no app can handle in a toast.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calverex.smart.family.main.view.R
import com.calverex.smart.sharemanager.bean.ShareItemBean

/**
 * The ways a family invitation can be sent, and the sender that hands an invitation code to the
 * chosen way (another app account, SMS, e-mail, the clipboard, or any app that shares text).
 */
object InvitationHelper {

    @JvmField
    val sender = Sender()

    /** A first invitation may go to an app account; a repeated one goes out as a message only. */
    @JvmStatic
    fun getShareWays(reInvite: Boolean): Array<ShareItemBean> {
        // The order of the adds is the order of the returned array. With reInvite false there are
        // five ways, with the app account first; with true the same list loses that entry, leaving
        // four.
        val ways = mutableListOf<ShareItemBean>()
        if (!reInvite) {
            ways.add(ShareItemBean(R.string.family_share_app, R.drawable.family_share_way, true, ShareType.TYPE_APP))
        }
        ways.add(ShareItemBean(R.string.family_share_sms, R.drawable.family_share_way, true, ShareType.TYPE_SMS))
        ways.add(ShareItemBean(R.string.family_share_email, R.drawable.family_share_way, true, ShareType.TYPE_EMAIL))
        ways.add(ShareItemBean(R.string.family_share_copy, R.drawable.family_share_way, true, ShareType.TYPE_COPY))
        ways.add(ShareItemBean(R.string.family_share_more, R.drawable.family_share_way, true, ShareType.TYPE_MORE))
        return ways.toTypedArray()
    }

    class Sender {
        fun sendInvitationMessage(activity: Activity, shareType: ShareType, code: String?) {
            // A null code is written as an empty string, so the message still formats.
            val text = activity.getString(R.string.family_invitation_message, code ?: "")
            when (shareType) {
                ShareType.TYPE_COPY -> {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("invitation", text))
                    ToastUtils2.showShort(activity, R.string.family_invitation_copied)
                }
                ShareType.TYPE_SMS -> start(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                    .putExtra("sms_body", text))
                ShareType.TYPE_EMAIL -> start(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_TEXT, text))
                else -> start(activity, Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
            }
        }

        private fun start(activity: Activity, intent: Intent) {
            // A chooser intent is started even when resolveActivity finds nothing, because its
            // action is ACTION_CHOOSER. Any other intent with no activity to handle it ends in the
            // no-app toast.
            if (intent.resolveActivity(activity.packageManager) != null || intent.action == Intent.ACTION_CHOOSER) {
                activity.startActivity(intent)
            } else {
                ToastUtils2.showShort(activity, R.string.family_share_no_app)
            }
        }
    }
}
