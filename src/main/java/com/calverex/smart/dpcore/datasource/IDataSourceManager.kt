/*
 * Returns a handle to a shared data source, chosen by its supplier class.
 */
package com.calverex.smart.dpcore.datasource

import unnamed.DataSourceHandle
import unnamed.ShareDataSourceSupplier

interface IDataSourceManager {

    fun <S, F> getDataSource(clazz: Class<out ShareDataSourceSupplier<S, F>>): DataSourceHandle<S, F>

}
