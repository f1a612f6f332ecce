/*
 * Opens a skill settings row. navigate looks up the row's H5 address by its key in
 * SkillConfigHolder's map. navigateToRouter builds the extras and prefers the route over the H5
 * page.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import com.alibaba.fastjson.JSONObject

/** Opens a skill config's settings row: its route with the row's parameters, else its H5 page. */
object SkillNavigator {

    fun navigate(context: Context, bean: SubConfigurationBean) {
        navigateToRouter(context, bean.router, null, SkillConfigHolder.getH5RouterMap()[bean.h5RouterKey], null, bean.configName)
    }

    fun navigateToRouter(context: Context, router: String?, params: JSONObject?, h5Url: String?, areaCode: String?, configName: String?) {
        val extras = Bundle()
        // Int params keep their type; any other value is stored as its string form (3.5 becomes
        // "3.5"), and a null value as a null string.
        params?.forEach { (key, value) ->
            when (value) {
                is Int -> extras.putInt(key, value)
                else -> extras.putString(key, value?.toString())
            }
        }
        if (areaCode != null) extras.putString("areaCode", areaCode)
        if (configName != null) extras.putString(ServiceBaseActivity.EXTRA_CONFIG_NAME, configName)
        // With neither a route nor an H5 address, nothing opens.
        if (!router.isNullOrEmpty()) {
            Router.navigate(Router.createRequest(context, router, extras))
        } else if (!h5Url.isNullOrEmpty()) {
            Router.openUrl(context, h5Url, extras)
        }
    }
}
