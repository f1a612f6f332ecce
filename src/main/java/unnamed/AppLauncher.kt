package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens the app from outside it (the scene widget). */
object AppLauncher {
    /** Starts the app's launcher page in a new task, as a tap on its icon does. */
    @JvmStatic
    fun handleOpenApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the map module's place picker (route map_location_setting); the place comes back as "lat"/"lng". */
    @JvmStatic
    fun openMapPicker(activity: Activity, requestCode: Int) {
        Router.open(Router.buildIntentForResult(activity, "map_location_setting", null, requestCode))
    }

    /** Opens the current home's settings (route family_setting), where its location is set. */
    @JvmStatic
    fun openHomeLocationSetting(activity: Activity, requestCode: Int) {
        Router.open(Router.buildIntentForResult(activity, "family_setting", null, requestCode))
    }

    /** Opens the personal centre (route personal_info). */
    @JvmStatic
    fun openPersonalCenter(context: Context) {
        Router.open(Router.build(context, "personal_info"))
    }

    /** Opens a page by its url (an app route "scheme://route?query", else a web page), with the extras. */
    @JvmStatic
    fun openUrl(context: android.content.Context, url: String, extras: android.os.Bundle?) {
        if (url.startsWith("http")) Router.openH5(context, url) else Router.open(context, url, extras)
    }

    /** The scene home's launch a second after its flag is set (FlagCollector): no line tells what it opens, so it opens nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun launch(context: Context) {
    }

    /** The scene dashboard's step after a scene page saved a scene: no line tells what it opens, so it opens nothing. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun onSceneSaved(context: Context) {
    }
}
