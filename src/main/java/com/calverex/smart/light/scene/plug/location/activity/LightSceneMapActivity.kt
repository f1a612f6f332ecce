/*
 * Shows a map on which the user moves the camera to choose a location. Each time the camera
 * settles, the reported location's coordinates go to the view model's locateCity, and its
 * cityStateFlow is collected into the on-screen city text by CityTextCollector. The toolbar's save
 * action returns the latest state as an activity result, and the relocate button calls relocate.
 * onCreate must inflate the binding before the toolbar, the click listener and the collector touch
 * it.
 */
package com.calverex.smart.light.scene.plug.location.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.light.scene.plug.location.viewmodel.LightSceneMapViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import unnamed.LifecycleScopes
import unnamed.MapActivityBinding
import unnamed.MapInitConfig
import unnamed.MapLocation
import unnamed.ScreenBarUtils

/**
 * 地图选择位置
 */
@AndroidEntryPoint
class LightSceneMapActivity : BaseMapActivity() {

    internal lateinit var binding: MapActivityBinding

    private val viewModel: LightSceneMapViewModel by viewModels()

    companion object {

        // If cityStateFlow holds no value yet, RESULT_OK is still returned with an empty intent.
        // Otherwise country_name and city_name may be null extras when the city bean or its names
        // are missing.
        private fun onSaveClicked(activity: LightSceneMapActivity, view: View) {
            val intent = Intent()
            activity.viewModel.cityStateFlow.value?.let {
                val (lon, lat, cityBean) = it
                val cityName: String? = cityBean?.cityName
                val countryName: String? = cityBean?.countryName
                intent.putExtra("country_name", countryName)
                intent.putExtra("city_name", cityName)
                intent.putExtra("longitude", lon)
                intent.putExtra("latitude", lat)
            }

            // The result is set before finish so that the caller receives it.
            activity.setResult(RESULT_OK, intent)
            activity.finish()
        }

        private fun onRelocateClicked(activity: LightSceneMapActivity, view: View) {
            activity.relocate()
        }
    }


    override fun isAutoPositioning(): Boolean {
        return true
    }

    override fun getMapInitConfig(): MapInitConfig {
        // Auto-locate follows isAutoPositioning, which always returns true here.
        return MapInitConfig.defaultMapInitConfig().setAutoLocate(isAutoPositioning())
    }

    override fun initToolbar() {
        super.initToolbar()

        setDisplayHomeAsUpEnabled()
        setTitle(getString(R.string.g))
        setDisplayRightRedSave { onSaveClicked(this, it) }.also {
            it.setText(getString(com.calverex.smart.base.R.string.R1))
            it.setTextColor(
                ContextCompat.getColor(
                    it.context,
                    com.calverex.smart.uispecs.R.color.v
                )
            )
        }

        ScreenBarUtils.setStatusBarColor(
            this@LightSceneMapActivity,
            ContextCompat.getColor(this, com.calverex.smart.theme.R.color.l)
        )
    }

    private fun initView() {
        val binding = this@LightSceneMapActivity.binding
        binding.relocateView.setOnClickListener {
            onRelocateClicked(this@LightSceneMapActivity, it)
        }
    }

    override fun onCameraChangeFinish(thingMapLocation: MapLocation?) {
        super.onCameraChangeFinish(thingMapLocation)

        // Camera moves that report no location are ignored, so the shown city keeps its last
        // value.
        if (null != thingMapLocation) {
            this.viewModel.locateCity(thingMapLocation.longitude, thingMapLocation.latitude)
        }
    }

    private fun observeSelectedCity() {
        LifecycleScopes.lifecycleScope(this).launch {
            this@LightSceneMapActivity.viewModel.cityStateFlow
                .collect(CityTextCollector(this@LightSceneMapActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated into mContentLayout and attached there. initView and the
        // collector both read this field, so it must be assigned first.
        binding = MapActivityBinding.inflate(layoutInflater, mContentLayout, true)

        this.initToolbar()
        this.initView()
        this.observeSelectedCity()
    }
}
