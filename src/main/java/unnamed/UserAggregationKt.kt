/*
 * Forwards common-config and domain queries to the user aggregation plugin; results arrive through
 * the callbacks passed in.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.sdk.user.api.IThingUserAggregationPlugin
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.api.IQurryDomainCallback

/**
 * Looked up from PluginManager on first use only; Kotlin's default lazy is synchronized, so
 * concurrent first calls share one lookup.
 */
private val userAggregationPlugin =
    lazy { PluginManager.service(IThingUserAggregationPlugin::class.java) }

fun queryCommonConfig(callback: ICommonConfigCallback) {
    getUserAggregationPlugin()
        .userCommonManager
        .getCommonServices(callback)
}

private fun getUserAggregationPlugin(): IThingUserAggregationPlugin =
    userAggregationPlugin
        .value


fun queryDomainByBizCode(bizCode: String, bizKey: String, callback: IQurryDomainCallback) {
    getUserAggregationPlugin()
        .userDomainManager
        .queryDomainByBizCodeAndKey(bizCode, bizKey, callback)
}
