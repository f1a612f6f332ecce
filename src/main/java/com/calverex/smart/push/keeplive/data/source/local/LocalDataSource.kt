package com.calverex.smart.push.keeplive.data.source.local

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.calverex.smart.push.keep_alive.R
import com.calverex.smart.push.keeplive.data.CheckItem
import com.calverex.smart.push.keeplive.data.source.CheckItemsDataSource

/**
 * The checks the phone itself answers: running in the background (type 0: the system does not
 * restrict the app's background work) and battery optimization (type 1: the app is exempt from it).
 */
class LocalDataSource(private val context: Context) : CheckItemsDataSource {

    override suspend fun getCheckItems(): List<CheckItem> = listOf(
        CheckItem(SELF_START, 0, context.getString(R.string.stringResE), context.getString(R.string.stringResF),
            checkItem(SELF_START, 0)),
        CheckItem(BATTERY, 1, context.getString(R.string.stringResC), context.getString(R.string.stringResD),
            checkItem(BATTERY, 1)),
    )

    override suspend fun checkItem(itemId: String, type: Int): Boolean = when (type) {
        0 -> Build.VERSION.SDK_INT < 28 ||
            !(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted
        1 -> (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
            .isIgnoringBatteryOptimizations(context.packageName)
        else -> false
    }

    override suspend fun getGuideUrl(platform: String): String? = null

    companion object {
        const val SELF_START = "self_start"
        const val BATTERY = "battery_optimization"
    }
}
