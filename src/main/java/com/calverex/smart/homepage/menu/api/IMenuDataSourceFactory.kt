package com.calverex.smart.homepage.menu.api

/** The data source of the menu entry of each name, or null when the entry has none. */
interface IMenuDataSourceFactory {
    fun getDataSource(name: String): IMenuDataSource?
}
