/*
 * Maps a weather icon key to a drawable resource id through a fixed table of eighteen entries.
 * Each key equals its drawable's resource name: six groups, each with suffixes s1, s3 and s4. Keys
 * not in the table fall back to the none_s3 drawable, and so do keys that differ only in spelling
 * or case.
 */
package unnamed

import com.calverex.smart.native_uibizcomponents.R

object  WeatherIconMapper {

    /**
     * Lookups must match a key exactly. The map is filled once when the object initializes and is
     * not changed afterwards.
     */
    private val iconMap = hashMapOf<String, Int>().apply {
        put("thing_ui_biz_weather_cloud_s1", R.drawable.thing_ui_biz_weather_cloud_s1)
        put("thing_ui_biz_weather_cloud_s3", R.drawable.thing_ui_biz_weather_cloud_s3)
        put("thing_ui_biz_weather_cloud_s4", R.drawable.thing_ui_biz_weather_cloud_s4)
        put("thing_ui_biz_weather_fog_s1", R.drawable.thing_ui_biz_weather_fog_s1)
        put("thing_ui_biz_weather_fog_s3", R.drawable.thing_ui_biz_weather_fog_s3)
        put("thing_ui_biz_weather_fog_s4", R.drawable.thing_ui_biz_weather_fog_s4)
        put("thing_ui_biz_weather_none_s1", R.drawable.thing_ui_biz_weather_none_s1)
        put("thing_ui_biz_weather_none_s3", R.drawable.thing_ui_biz_weather_none_s3)
        put("thing_ui_biz_weather_none_s4", R.drawable.thing_ui_biz_weather_none_s4)
        put("thing_ui_biz_weather_rainy_s1", R.drawable.thing_ui_biz_weather_rainy_s1)
        put("thing_ui_biz_weather_rainy_s3", R.drawable.thing_ui_biz_weather_rainy_s3)
        put("thing_ui_biz_weather_rainy_s4", R.drawable.thing_ui_biz_weather_rainy_s4)
        put("thing_ui_biz_weather_snow_s1", R.drawable.thing_ui_biz_weather_snow_s1)
        put("thing_ui_biz_weather_snow_s3", R.drawable.thing_ui_biz_weather_snow_s3)
        put("thing_ui_biz_weather_snow_s4", R.drawable.thing_ui_biz_weather_snow_s4)
        put("thing_ui_biz_weather_sunny_s1", R.drawable.thing_ui_biz_weather_sunny_s1)
        put("thing_ui_biz_weather_sunny_s3", R.drawable.thing_ui_biz_weather_sunny_s3)
        put("thing_ui_biz_weather_sunny_s4", R.drawable.thing_ui_biz_weather_sunny_s4)
    }

    fun getIconRes(key: String): Int {
        // "thing_ui_biz_weather_rainy_s2" has no entry, since only s1, s3 and s4 exist, so it
        // returns the none_s3 resource.
        return iconMap[key] ?: R.drawable.thing_ui_biz_weather_none_s3
    }
}
