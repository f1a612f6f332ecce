package unnamed

import android.content.Context
import android.content.Intent
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.dashboard.activity.WeatherDetailActivity
import com.calverex.smart.dashboard.city.ChooseCityActivity

/**
 * Opens the dashboard card's pages: the weather detail of the current home, or, without a home
 * location, the city choice that sets it.
 */
class CardLoader(private val context: Context) {

    /** Opens the city choice. */
    fun init() {
        start(ChooseCityActivity::class.java)
    }

    /** Opens the weather detail, or the city choice when the home has no location yet. */
    fun load(familyService: AbsFamilyService?, mode: WeatherMode) {
        if (familyService?.getCurrentHome() == null) return
        start(if (mode == WeatherMode.NO_LOCATION) ChooseCityActivity::class.java else WeatherDetailActivity::class.java)
    }

    private fun start(page: Class<*>) {
        val intent = Intent(context, page)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
