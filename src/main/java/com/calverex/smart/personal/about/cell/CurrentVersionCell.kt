/*
 * Shows a row with the current-version title and the app's version name as its subtitle, and
 * counts quick taps on the row. onCreate builds the version text once, adds an environment tag in
 * debug builds and a region tag for the international region, then asks containerControl to
 * refresh so that onBindViewHolder redraws with it. Each tap raises clickCount and queues a
 * delayed message on handler. handleMessage zeroes the count when that message arrives, and
 * onDestroy drops any message still pending.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.SubTitleClickableCell
import unnamed.ClientConstants
import unnamed.CloudProjectItemBean
import unnamed.ContextProvider
import unnamed.EnvConfig
import unnamed.Region
import unnamed.RegionProvider
import unnamed.TextCellViewHolder

/**
 * 显示当前应用的版本
 */
@ArcherCell
class CurrentVersionCell: SubTitleClickableCell(), Handler.Callback {

    companion object {
        /**
         * The `what` code of the message that resets clickCount.
         */
        private const val MSG_RESET_CLICK_COUNT = 153
    }

    /**
     * Stays null until onCreate runs with a non-null context, so a bind before then shows a null
     * subtitle.
     */
    private var versionName: String? = null

    private var clickCount = 0;
    /**
     * Created with this cell as its callback, and using the Looper of the thread that constructs
     * the cell.
     */
    private val handler = Handler(this)

    // 1秒内没有继续点击时重置点击计数
    override fun handleMessage(msg: Message): Boolean {
        clickCount = 0
        return true
    }

    /**
     * Falls back to "0" when the package's versionName is null or empty, and also when the package
     * lookup throws.
     */
    private fun readVersionName(context: Context): String {
        return try {
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            try {
                if (TextUtils.isEmpty(version)) {
                    "0"
                } else {
                    version
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return version
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "0"
        }
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        // Clears any compound drawables on the subtitle so that the version text shows alone.
        viewHolder.subtitleView?.setCompoundDrawables(null, null, null, null)
        viewHolder.bind(
            CloudProjectItemBean().apply {
                title = context.getString(R.string.current_version)
                subtitle = versionName
            }
        )
        viewHolder.itemView.setOnClickListener {
            clickCount++;
            // Each tap cancels the pending reset. While the count is 3 or less, it posts a new
            // reset 1000 ms later, so taps count together only when each comes within a second of
            // the last; the fourth such tap sets the count back to 0.
            handler.removeMessages(MSG_RESET_CLICK_COUNT)
            if (clickCount > 3) {
                clickCount = 0;

            } else {
                handler.sendEmptyMessageDelayed(MSG_RESET_CLICK_COUNT, 1000)
            }
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(context: Context?) {
        // With no context, nothing is read and no refresh is asked for.
        context?:return
        versionName = readVersionName(context)
        if(ContextProvider.isDebug) {
            // For example, version "1.2.0" in a debug build on DAILY becomes "1.2.0(Daily)"; any
            // environment other than PREVIEW or DAILY gets "(Online)".
            versionName += when(ClientConstants.environment) {
                EnvConfig.ConnectionState.PREVIEW -> "(Preview)"
                EnvConfig.ConnectionState.DAILY -> "(Daily)"
                else -> "(Online)"
            }
        }
        // The region tag goes after any environment tag, as in "1.2.0(Daily)(<region value>)".
        if(Region.INTERNATION == RegionProvider.getCurrentRegion()) {
            versionName += "(${Region.INTERNATION.value})"
        }
        containerControl.refresh(this)
    }
}
