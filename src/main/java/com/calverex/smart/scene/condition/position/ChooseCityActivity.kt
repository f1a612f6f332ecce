/*
 * Lets the user pick a city for a scene condition and hands it back to the caller. onCreate feeds
 * the presenter's two LiveData, the directory's city list and the located city, into fields, and
 * every update rebuilds the list through show(). The located city goes first and is dropped from
 * the rest by cityId. A click maps its position through the same shown() order, so rows and cities
 * line up. The choice goes back as a LocationCity with RESULT_OK under EXTRA_LOCATION_RESULT, and
 * callers start the page through launch().
 */
package com.calverex.smart.scene.condition.position

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.scene.model.condition.LocationCity
import com.example.smarthome.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ChooseCityBinding
import unnamed.CityPresenter
import unnamed.LocatedCity
import unnamed.SceneStore

/**
 * The scene editor's city choice: the city the phone is in (first, when it is known) and the
 * cities of the phone's country, from the cloud's city directory. The chosen city goes back to the
 * page that asked as "extra_location_result".
 */
@AndroidEntryPoint
class ChooseCityActivity : ChooseCityBaseActivity() {
    private lateinit var binding: ChooseCityBinding
    /**
     * The phone's country code picks which cities' directory the presenter loads; the second
     * argument is the fallback passed to the lookup.
     */
    private val presenter by lazy { CityPresenter(ThingUtil.getCountryCode(this, "cn"), this) }
    private var located: LocatedCity? = null
    private var cities: List<LocatedCity> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChooseCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitleRes(R.string.scene_choose_city).setBackListener { finish() }
        // shown() is recomputed at click time; it matches the adapter because show() runs after
        // every change to either field.
        binding.list.setOnItemClickListener { _, _, position, _ -> choose(shown()[position]) }
        presenter.getCityList().observe(this) { cities = it.orEmpty(); show() }
        presenter.getLocatedCity().observe(this) { located = it; show() }
        presenter.loadCities()
        // A position is only used once requestLocation answers; the city found for it arrives
        // later through getLocatedCity.
        SceneStore.requestLocation { lon, lat -> presenter.locate(lon, lat) }
    }

    /**
     * For example, located A(id 1) and cities [B(2), A(1), C(3)] give [A, B, C].
     */
    private fun shown(): List<LocatedCity> = listOfNotNull(located) + cities.filter { it.cityId != located?.cityId }

    private fun show() {
        // The whole adapter is replaced on each update, and rows show only the city name.
        binding.list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, shown().map { it.city })
    }

    private fun choose(city: LocatedCity) {
        val result = LocationCity().apply {
            cityId = city.cityId
            this.city = city.city
        }
        // Only cityId and the city name are carried back.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_LOCATION_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_LOCATION_RESULT = "extra_location_result"

        @JvmStatic
        fun launch(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
            // The result reaches the caller through the launcher's callback, not onActivityResult.
            launcher.launch(Intent(activity, ChooseCityActivity::class.java))
        }
    }
}
