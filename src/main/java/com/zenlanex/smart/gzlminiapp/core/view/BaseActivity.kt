package com.zenlanex.smart.gzlminiapp.core.view

import android.content.pm.ActivityInfo
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppPageConfig
import unnamed.MiniAppUtils

/**
 * Base of a mini app's container page: the page is opened for a mini app ("miniAppId") and its
 * extra id ("extraId": for a device panel, the device id) on a page path ("pagePath"); it finds the
 * running mini app, that page's config in the mini app's app.json, and sets the page's type
 * ("full" when none is given), orientation and keyboard handling.
 */
open class BaseActivity : GZLBaseActivity() {
    private var pageType: String = "full"

    fun getMiniAppId(): String? = intent.getStringExtra("miniAppId")

    /** The extra id: the device id of a device panel (named getExtraId: Context.getDeviceId is the API's). */
    fun getExtraId(): String? = intent.getStringExtra("extraId")

    override fun getMiniApp(): MiniApp? =
        super.getMiniApp() ?: MiniAppManager.getInstance().getMiniApp(getMiniAppId(), getExtraId())

    fun setPageType(type: String?) {
        pageType = if (type.isNullOrEmpty()) "full" else type
    }

    fun getPageType(): String = pageType

    /** The config its mini app's app.json gives this page (null: the app or the page is unknown). */
    fun getPageConfig(): MiniAppPageConfig? =
        getMiniApp()?.appConfig?.pages?.get(MiniAppUtils.getPageKey(intent.getStringExtra("pagePath")))

    /** The page's status bar style: that of its mini app ("dark" or "light"). */
    fun getStatusBarConfig(): String = getMiniApp()?.statusBarStyle ?: "light"

    /** A page config's orientation: "landscape", "portrait" or "auto" (turns with the device); none keeps the page's. */
    fun applyPageOrientation(orientation: String?) {
        requestedOrientation = when (orientation) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            "auto" -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            else -> return
        }
    }

    /** Keeps the view's content above the soft keyboard while it shows. */
    fun registerKeyboardListener(view: View) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + ime)
            insets
        }
    }
}
