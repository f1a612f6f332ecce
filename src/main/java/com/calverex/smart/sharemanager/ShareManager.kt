package com.calverex.smart.sharemanager

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calverex.commonFileProvider.ThingUniFileProvider
import unnamed.ServiceLocator
import unnamed.ShareType
import java.io.File

/**
 * Shares through the apps of the phone: SMS, e-mail, the clipboard, or any app that takes text, an
 * image or a file. The app id set here is its whole config ([getShareConfig]).
 * Compile-only: AbsShareManagerImpl, registered as AbsShareManager, is its one user, and nothing looks that up.
 */
class ShareManager private constructor() {

    private var appId: String? = null

    private val appContext: Context get() = ServiceLocator.getApplication()

    /** With no package named: whether any app sends e-mail. */
    fun isEmailAppInstalled(emailPackageName: String?): Boolean {
        val pm = appContext.packageManager
        if (emailPackageName.isNullOrEmpty()) {
            return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).resolveActivity(pm) != null
        }
        return pm.getLaunchIntentForPackage(emailPackageName) != null
    }

    fun shareByEmail(context: Activity, shareTitle: String, shareContent: String?, emailUrl: String) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailUrl"))
            .putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            .putExtra(Intent.EXTRA_TEXT, shareContent ?: ""))
    }

    fun shareFile(context: Activity, filePath: String) = shareStream(context, filePath, "*/*")

    fun shareImage(context: Activity, imagePath: String) = shareStream(context, imagePath, "image/*")

    private fun shareStream(context: Activity, path: String, type: String) {
        val uri = ThingUniFileProvider.getFileUri(context, File(path))
        val send = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null))
    }

    fun shareBySms(context: Context, shareContent: String, phones: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phones")).putExtra("sms_body", shareContent)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun shareText(context: Activity, shareContent: String) {
        context.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareContent), null))
    }

    /** No line reads the config or gives its format; the app id is all this manager holds. */
    fun getShareConfig(): String = appId.orEmpty()

    fun getAppId(): String? = appId

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    /** Whether an app of the phone takes a text share. */
    fun isShareAvailable(): Boolean =
        Intent(Intent.ACTION_SEND).setType("text/plain").resolveActivity(appContext.packageManager) != null

    /** Image and file types take the content as the path to share; the others share it as text. */
    fun shareByType(context: Activity, selectType: ShareType, shareContent: String) {
        when (selectType) {
            ShareType.TYPE_SMS -> shareBySms(context, shareContent, "")
            ShareType.TYPE_EMAIL -> shareByEmail(context, "", shareContent, "")
            ShareType.TYPE_COPY -> (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("share", shareContent))
            ShareType.TYPE_IMAGE -> shareImage(context, shareContent)
            ShareType.TYPE_FILE -> shareFile(context, shareContent)
            else -> shareText(context, shareContent)
        }
    }

    companion object {
        private val shared by lazy { ShareManager() }

        fun getInstance(): ShareManager = shared
    }
}
