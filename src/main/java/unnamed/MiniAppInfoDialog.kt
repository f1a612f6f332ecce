/*
 * Shows an about dialog for a mini app, built as one lazily inflated layout inside an AlertDialog.
 * Callers get an instance from the factory and call the setters, each of which fills TextViews in
 * that layout and returns the same instance so calls can be chained. show() then displays the
 * dialog. Version, engine and device details go to fixed text views, and one link opens a
 * MiniAppDetailDialog. On HD devices the window is widened after it is shown.
 */
package unnamed

import android.app.Activity
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.more.IGZLBasicInfoDialog
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion

/**
 *@Description 关于小程序
 */
class MiniAppInfoDialog private constructor(val activity: Activity): IGZLBasicInfoDialog {
    /**
     * The constructor is private, so create2 is the only way to get an instance, and callers see
     * it only through IGZLBasicInfoDialog.
     */
    companion object Factory2{
        @JvmStatic
        fun create2(activity: Activity): IGZLBasicInfoDialog {
            return MiniAppInfoDialog(activity)
        }

        /**
         * The view argument is not used; the detail dialog is built on the activity of the passed
         * dialog instance.
         */
        private fun showAppDetailDialog(info: MiniAppInfoDialog, miniApp: MiniApp, view: View) {
            MiniAppDetailDialog(info.activity, miniApp).show()
        }

    }

    private val dialog by lazy {
        AlertDialog.Builder(activity).create()
    }

    private val contentView by lazy {
        LayoutInflater.from(activity).inflate(R.layout.q, null)
    }

    /**
     * Reading both lazy values here forces the layout and dialog to exist at construction, so
     * setters called before show() fill the views that will be displayed.
     */
    init {
        dialog.setView(contentView)
    }

    override fun show() {
        dialog.show()

        // Non-HD devices keep the dialog's default width.
        if (!HdDeviceChecker.isHdDevice()) {
            return
        }

        val screenSize = HdDeviceChecker.getWindowSize(activity)
        val dialogWindow = dialog.window
        if (screenSize != null && dialogWindow != null) {
            // If the window has no attributes, a fresh LayoutParams is used so the width can still
            // be applied.
            val lp = dialogWindow.attributes ?: WindowManager.LayoutParams()
            // The width is the first element of the window size minus 60; for example, 1080
            // becomes 1020.
            lp.width = screenSize[0] - 60
            if (dialog.window != null) {
                dialog.window!!.attributes = lp
            }
        }
    }




    override fun setFunctionAppInfo(miniApp: MiniApp?): IGZLBasicInfoDialog {
        // With a null app or no function apps, the text view keeps its layout text.
        if (miniApp != null && !miniApp.functionApps.isEmpty()) {
            // Each entry adds one line; key "a" with versionCode 3 gives "a : 3\n", and a missing
            // miniFunctionInfo prints "null".
            val functionVersion = miniApp.functionApps.entries.fold(""){acc,entry -> acc + "${entry.key} : ${entry.value.miniFunctionInfo?.versionCode}\n"}
            contentView.findViewById<TextView>(R.id.r0).apply { text = activity.getString(R.string.b0) + ":\n  " + functionVersion }
        }
        return this
    }



    override fun setDetailEntry(miniApp: MiniApp?): IGZLBasicInfoDialog {
        if (miniApp == null) {
            return this
        }
        contentView.findViewById<TextView>(R.id.t0).run {
            // Visibility comes only from isDetailEntryVisible; the text and click handler are set
            // either way.
            visibility = if (MiniAppUtils.isDetailEntryVisible(miniApp)) View.VISIBLE else View.GONE
            ConfigKvHelper.getConfigKvManager().load(miniApp.appId)
            text = context.getString(R.string.j0)
            setOnClickListener { view -> showAppDetailDialog(this@MiniAppInfoDialog, miniApp, view) }
        }
        return this
    }



    override fun setBasicInfo(miniApp: MiniApp?, miniAppInfo: MiniAppInfo?, frameworkInfo: MiniAppFrameworkInfo?, userAgent: String?, jsEngineType: String?): IGZLBasicInfoDialog {
        //mini sdk version
        val sdkVersionDataMap = GZLMiniAppVersion.getContainerKits()
        val sdkVersionInfoBuilder = StringBuilder()
        // Each kit entry becomes "-key:value\n"; a null map leaves the kit list empty.
        sdkVersionDataMap?.run {
            for(entry in this.entries){
                sdkVersionInfoBuilder.append("-${entry?.key}:${entry.value}\n")
            }
        }

        //js sdk version
        val jsSdkVersionBuilder = StringBuilder(frameworkInfo?.jssdkVersion ?: "")
        // PREVIEW, GRAY and PRODUCT get fixed English suffixes; any other result gets the
        // localized string e0 in parentheses.
        when (VersionTypeUtils.resolveVersionType(frameworkInfo)) {
            VersionTypeUtils.VersionType.PREVIEW ->  jsSdkVersionBuilder.append("(Preview)")
            VersionTypeUtils.VersionType.GRAY ->  jsSdkVersionBuilder.append("(Gray)")
            VersionTypeUtils.VersionType.PRODUCT ->  jsSdkVersionBuilder.append("(Product)")
            else -> jsSdkVersionBuilder.append("(${activity.getString(R.string.e0)})")
        }

       val appId = miniAppInfo?.miniProgramId
        val typeVersion = miniAppInfo?.let {
            // The preview check comes before versionType, so a preview build is always tagged
            // "(Preview)"; for example, versionCode "1.2.0" with versionType 2 becomes
            // "1.2.0(Review)".
            it.versionCode + when {
                MiniAppUtils.isPreview(it) -> "(Preview)"
                it.versionType == 1 -> "(Develop)"
                it.versionType == 2 -> "(Review)"
                else -> ""
            }
        }


        // trimIndent strips the shared indentation. Null inputs print as "null", and "(Preload)"
        // is added only when usesCachedEnv() is true. The text ends with a "Kit Version:" label,
        // while the kit list itself goes to the separate s0 view.
        val miniInfo = """
            ${activity.getString(R.string.a0)}: ${GZLMiniAppVersion.getContainerVersion()}
            ${activity.getString(R.string.c0)}: ${jsSdkVersionBuilder} ${if(miniApp?.usesCachedEnv()?: false) "(Preload)" else ""}
            ${activity.getString(R.string.g0)}: ${typeVersion}
            ${activity.getString(R.string.f0)}: ${appId}
            ${activity.getString(R.string.i0)}: ${MiniAppUtils.formatUserAgent(userAgent)}
            ${activity.getString(R.string.d0)}: ${jsEngineType}
            ${activity.getString(R.string.h0)}: ${Build.BRAND}, ${Build.PRODUCT}, ${Build.MODEL}, ${Build.VERSION.RELEASE}
            whiteMark: ${MiniAppUtils.getWhiteMark()}
            CodeCache: ${DurationUtils.getCodeCacheInfo()}
            AppId: ${MiniAppUtils.getAppId()}
            Kit Version: 
        """.trimIndent()

        contentView.apply {
            findViewById<TextView>(R.id.u0).apply { text = activity.getString(R.string.Z) }
            // The debug summary is joined directly to the info text, without a separator.
            findViewById<TextView>(R.id.q0).apply { text = MiniAppDebugHelper.getDebugSummary() + miniInfo }
            // ScrollingMovementMethod lets the kit list scroll inside its own TextView.
            findViewById<TextView>(R.id.s0).apply { movementMethod = ScrollingMovementMethod.getInstance(); text = sdkVersionInfoBuilder; }

        }
        return this
    }



}
