package com.calverex.smart.homepage.menu.item

import android.content.Context

/** The health entry's data source: it also opens the health center panel. */
interface IHealthDataSource {
    fun openDetailPage(context: Context)
}
