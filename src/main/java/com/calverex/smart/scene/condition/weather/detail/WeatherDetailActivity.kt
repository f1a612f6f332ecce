/*
 * Lets the user set up a weather condition for a scene: the extras read in onCreate pick the
 * weather type, a fragment for that type fills the screen, and the toolbar's confirm button saves
 * through the view model and returns RESULT_OK. Every way of finding a location ends in
 * requestWeather, which hands longitude and latitude strings to the view model. Those ways are
 * RelationUtils coordinates, a location provider, SceneStore after a permission check, a map
 * picker and a city picker. Two view model flows drive the UI: the city flow fills the location
 * row and the weather data flow sets the toolbar title.
 */
package com.calverex.smart.scene.condition.weather.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.permission.ui.callback.PermissionUIListener
import com.calverex.smart.scene.business.R.string
import com.calverex.smart.scene.business.R.id
import com.calverex.smart.scene.model.condition.LocationCity
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.scene.model.constant.WeatherType
import com.calverex.smart.theme.R.color
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppLauncher
import unnamed.FeatureFlags
import unnamed.FeatureSwitch
import unnamed.PermissionDialog
import unnamed.PermissionUtils
import unnamed.RelationUtils
import unnamed.RouterHub
import unnamed.SceneProviders
import unnamed.SceneStore
import unnamed.LoopUtils
import unnamed.MapSelectCallback
import unnamed.ToastHelper
import unnamed.SceneWeatherDetailBinding as WeatherDetailBinding

@AndroidEntryPoint
class WeatherDetailActivity : Hilt_WeatherDetailActivity() {
    private lateinit var binding: WeatherDetailBinding
    private val viewModel: WeatherDetailViewModel by viewModels()

    private lateinit var locateForResult: ActivityResultLauncher<Intent>
    /**
     * Set only while the value-type fragment is shown; dispatchTouchEvent consults it, and the
     * temperature and enum screens leave it null.
     */
    private var valueTypeBridge: WeatherValueTypeFragmentBridge? = null

    /**
     * -1 means no index was passed in; autoLocate only does work while it stays -1, and
     * saveCondition receives it unchanged.
     */
    private var weatherIndex = -1
    private var conditionGenre = CONDITION_STYLE_TRIGGER

    /**
     * Internal so other code in the module can push a location; forceName goes to the view model
     * as given and is null by default.
     */
    internal fun requestWeather(lon: String, lat: String, forceName: String? = null) {
        viewModel.updateLocation(lon, lat, forceName)
    }

    /**
     * A provider fix of exactly 0.0, 0.0 counts as no fix and requests nothing. Without a
     * provider, a coarse-location permission dialog is shown, and both its result callback and its
     * onGranted listener ask SceneStore for a location that goes on to requestWeather.
     */
    private fun requestLocation() {
        val provider = SceneProviders.get().getLocationProvider()
        if (provider != null) {
            val location = provider.getLocation()
            if (location.latitude != 0.0 || location.longitude != 0.0) {
                requestWeather(location.longitude.toString(), location.latitude.toString())
            }
        } else {
            PermissionDialog.PermissionDialogBuilder(this)
                .setPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setScene(WeatherDetailActivity::class.simpleName, true)
                .setResultCallback { isGranted -> onLocationPermissionResult(isGranted) }
                .setUIListener(object : PermissionUIListener {
                    override fun onGranted(permissions: MutableList<String>?, isAllGranted: Boolean) {
                        SceneStore.requestLocation { lon, lat ->
                            requestWeather(lon, lat)
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>?) {
                    }

                    override fun onRequestPermissionsResult(
                        permissions: Array<out String>?,
                        grantResults: IntArray?
                    ) {
                    }
                }).build().show()
        }
    }

    /**
     * Re-checks the permission through PermissionUtils, so a granted flag alone does not trigger a
     * location request.
     */
    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted && PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            SceneStore.requestLocation { lon, lat ->
                requestWeather(lon, lat)
            }
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: no city, then no weather
     * data, then, for any type outside valueTypeArray, no checked enum option. For example, an
     * enum type whose options are all unchecked shows please_choose_condition and nothing is
     * saved. On success the condition is saved with the index and genre from the intent, RESULT_OK
     * is set and the screen closes.
     */
    private fun onConfirmClicked(type: WeatherType, view: View) {
        if (viewModel.cityFlow().value == null) {
            ToastHelper.showToast(
                this@WeatherDetailActivity,
                getString(string.thing_smart_scene_nocity)
            )
            return
        }

        if (viewModel.weatherDataFlow().value == null) {
            ToastHelper.showToast(
                this@WeatherDetailActivity,
                getString(string.please_choose_condition)
            )
            return
        }

        if (type !in WeatherType.valueTypeArray) {
            // an enum condition needs at least one checked option
            if (viewModel.weatherDataFlow().value?.enumData?.any { it.checked } != true) {
                ToastHelper.showToast(
                    this@WeatherDetailActivity,
                    getString(string.please_choose_condition)
                )
                return
            }
        }
        if (viewModel.weatherDataFlow().value != null) {
            viewModel.saveCondition(weatherIndex, type, conditionGenre)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Tries a map provider first, then the map picker when both its flag and the map service are
     * present, and otherwise falls back to the city picker. The picker uses request code 0, so its
     * answer arrives in onActivityResult; the city picker answers through locateForResult and
     * onLocationResult.
     */
    private fun onLocateClicked(view: View) {
        val provider = SceneProviders.get().getMapProvider()
        if (provider != null) {
            provider.openMap(this, MapSelectCallback(this))
        } else if (FeatureFlags.isMapPickerEnabled() && SceneStore.hasMapService()) {
            AppLauncher.openMapPicker(this, 0)
        } else {
            RouterHub.sceneConditionService()?.openCitySelect(this, locateForResult)
        }
    }

    /**
     * A missing extra yields null, which is still passed to updateCity; results other than
     * RESULT_OK are ignored.
     */
    private fun onLocationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            val locationCity = result.data?.getSerializableExtra(
                "extra_location_result"
            ) as LocationCity?
            viewModel.updateCity(locationCity)
        }
    }

    /**
     * When either RelationUtils coordinate is non-zero, those coordinates go straight to
     * requestWeather in the final branch.
     */
    private fun autoLocate() {
        if (weatherIndex > -1) return
        if (RelationUtils.getLatitude() == 0.0 && RelationUtils.getLongitude() == 0.0) {
            if (RelationUtils.getLatitude() != 0.0 || RelationUtils.getLongitude() != 0.0) {
                return
            }

            // With no RelationUtils coordinates, the location provider is asked first, then
            // SceneStore when it reports readiness or map support, and otherwise requestLocation
            // with its permission dialog.
            val manager = SceneProviders.get().getLocationProvider()
            if (manager != null) {
                val location = manager.getLocation()
                if (location.latitude != 0.0 || location.longitude != 0.0) {
                    requestWeather(location.longitude.toString(), location.latitude.toString())
                }
            } else if (SceneStore.isLocationReady() || (SceneStore.hasMapService() && FeatureFlags.isMapPickerEnabled())) {
                // 如果有权限，则重新请求位置信息
                if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    SceneStore.requestLocation { lon, lat ->
                        requestWeather(lon, lat)
                    }
                }
                if (!FeatureSwitch.isLocationRecordEnabled()) return
                // The record's first value is the last update time and its second a flag. A time
                // of zero or less, or an age outside 0 to 2 days, shows the setting dialog; for
                // example, 3 days sets the prompt state true and prompts. An age under 2 days with
                // the flag set shows the tip instead, and exactly 2 days shows nothing.
                lifecycleScope.launchWhenStarted {
                    val recordLocation =
                        viewModel.getLocationRecord(RelationUtils.getCurrentHomeId())
                    val lastUpdateTime = recordLocation.first
                    if (lastUpdateTime <= 0) {
                        showLocationPrompt(true)
                    } else if (LoopUtils.elapsedDays(lastUpdateTime) < 0
                        || LoopUtils.elapsedDays(lastUpdateTime) > 2
                    ) {
                        viewModel.updatePromptState(true)
                        showLocationPrompt(true)
                    } else if (LoopUtils.elapsedDays(lastUpdateTime) < 2 && recordLocation.second) {
                        viewModel.updatePromptState(false)
                        showLocationPrompt(false)
                    }
                }
            } else {
                requestLocation()
            }
        } else {
            requestWeather(
                RelationUtils.getLongitude().toString(),
                RelationUtils.getLatitude().toString()
            )
        }
    }

    /**
     * The coroutine that calls this only waits for STARTED, so the RESUMED check keeps a dialog
     * from opening on a paused or closing screen.
     */
    private fun showLocationPrompt(isShowSetting: Boolean) {
        if (isFinishing || isDestroyed || !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }
        // The setting dialog opens home location settings with request code 0, whose result
        // onActivityResult reads; cancelling resets the prompt state and retries through
        // requestLocation.
        if (isShowSetting) {
            ToastHelper.showSettingDialog(
                this,
                getString(string.home_location_subtitle),
                getString(string.goto_set_home_location_2),
                string.goto_setting,
                onPositiveClick = {
                    AppLauncher.openHomeLocationSetting(this, 0)
                },
                onCancelClick = {
                    viewModel.resetPromptState()
                    requestLocation()
                }
            )
        } else {
            ToastHelper.showTipDialog(
                context = this,
                content = getString(string.goto_set_home_location_tips),
                confirmText = getString(string.home_location_subtitle),
                cancelText = string.got_it,
            )
        }
    }

    /**
     * When the bridge claims an ACTION_DOWN, false is returned without calling super, so that
     * press never reaches the views; all other events pass through.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            valueTypeBridge?.let { bridge ->
                if (bridge.interceptTouch(ev, currentFocus)) return false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initSystemBarColor() {
        ToastHelper.setSystemBarColor(
            this,
            ContextCompat.getColor(this, color.system_bar_color)
        )
    }

    /**
     * Request code 0 is shared by the map picker and the home location setting screen; any result
     * other than cancelled is read as lng and lat extras, each defaulting to 0.0 when missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode != Activity.RESULT_CANCELED) {
            requestWeather(
                (data?.getDoubleExtra("lng", 0.0) ?: 0.0).toString(),
                (data?.getDoubleExtra("lat", 0.0) ?: 0.0).toString()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing extras fall back to -1, the trigger genre and the temperature type.
        weatherIndex = intent.getIntExtra("extra_weather_index", -1)
        conditionGenre = intent.getIntExtra(
            "extra_condition_genre", CONDITION_STYLE_TRIGGER
        )
        val type =
            WeatherType.getByType(intent.getStringExtra("extra_weather_type"))
                ?: WeatherType.WEATHER_TYPE_TEMP

        binding.toolbar.setBackListener { onBackClicked(it) }.addAction(
            ToolbarBean(
                ToolbarActionType.Text, string.confirm, TextType.Bold
            ) { onConfirmClicked(type, it) })
        binding.locationItem.setOnClickListener { onLocateClicked(it) }

        //根据不同类型使用不同的fragment
        val fragment: Fragment = if (type == WeatherType.WEATHER_TYPE_TEMP) {
            valueTypeBridge = null
            WeatherTempFragment.newInstance()
        } else if (type in WeatherType.valueTypeArray) {
            WeatherValueFragment().apply {
                valueTypeBridge = this
            }
        } else {
            valueTypeBridge = null
            WeatherEnumFragment.newInstance(type)
        }
        // After recreation the fragment manager restores the old fragment on its own, so the one
        // just built is not added, and the bridge is re-read from the container, replacing the
        // reference to the unattached instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().setReorderingAllowed(true)
                .add(id.fragment_container, fragment)
                .commit()
        } else {
            valueTypeBridge = supportFragmentManager.findFragmentById(id.fragment_container)
                as? WeatherValueTypeFragmentBridge
        }

        //尝试自动定位
        autoLocate()
        // 初始化weatherData
        if (type == WeatherType.WEATHER_TYPE_TEMP) {
            viewModel.initTempData(weatherIndex, conditionGenre)
        } else {
            viewModel.initWeatherData(type, weatherIndex, conditionGenre)
        }

        // Registered during onCreate, before the activity starts, as the activity result API
        // requires; the launcher is only used later from onLocateClicked.
        locateForResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onLocationResult(it)
        }
        // The city row updates from the created state on, while the title collector waits for
        // STARTED; a null city or city name leaves the row unchanged.
        lifecycleScope.launchWhenCreated {
            viewModel.cityFlow().collect {
                if (it != null) {
                    it.city?.let { city ->
                        binding.locationItem.setInfoText(city)
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            viewModel.weatherDataFlow().collect {
                if (it != null) {
                    binding.toolbar.setTitle(it.entityName)
                }
            }
        }
    }

    companion object {
        /**
         * With a launcher the caller receives this screen's result; without one the activity is
         * started plainly and no result comes back.
         */
        fun start(
            context: Context,
            weatherType: String,
            index: Int?,
            resultLauncher: ActivityResultLauncher<Intent>?,
            conditionGenre: Int
        ) {
            val intent = Intent(context, WeatherDetailActivity::class.java).apply {
                putExtra("extra_weather_index", index)
                putExtra("extra_weather_type", weatherType)
                putExtra("extra_condition_genre", conditionGenre)
            }
            if (resultLauncher != null) resultLauncher.launch(intent)
            else context.startActivity(intent)
        }
    }
}
