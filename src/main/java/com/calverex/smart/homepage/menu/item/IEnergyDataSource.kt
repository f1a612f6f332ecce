package com.calverex.smart.homepage.menu.item

import android.content.Context

/** The energy entry's data source: it also opens the energy panel. */
interface IEnergyDataSource {
    fun openDetailPage(context: Context)
}
