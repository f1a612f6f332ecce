/*
 * Shows the weather types a user can pick as a scene condition and opens the weather condition
 * screen for the chosen type. The condition genre comes from the intent and goes both to the view
 * model, which loads the list, and to the screen opened on a tap, so both use the same genre. The
 * view model's state flow feeds the adapter, and a loading dialog covers the screen until the flow
 * emits. When the opened screen returns RESULT_OK, this list closes as well.
 */
package com.calverex.smart.scene.condition.weather

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calverex.smart.scene.business.R.string
import com.calverex.smart.scene.model.constant.CONDITION_STYLE_TRIGGER
import com.calverex.smart.theme.R.color
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AnalyticsTracker
import unnamed.GlobalLoadingDialog
import unnamed.RouterHub
import unnamed.SceneUiHelper
import unnamed.WeatherListAdapter
import unnamed.WeatherListBinding
import unnamed.encode

@AndroidEntryPoint
class WeatherListActivity : Hilt_WeatherListActivity() {

    /**
     * Assigned in onCreate before anything else reads it.
     */
    private lateinit var binding: WeatherListBinding

    private val viewModel: WeatherListViewModel by viewModels()

    override fun initSystemBarColor() {
        SceneUiHelper.setStatusBarColor(
            this,
            ContextCompat.getColor(this, color.colorResLowerC)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WeatherListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to the trigger genre when the caller passes no extra.
        val conditionGenre =
            intent.getIntExtra("extra_condition_genre", CONDITION_STYLE_TRIGGER)
        // loadWeatherList suspends for as long as its source flow emits, so it runs in the
        // lifecycle scope.
        lifecycleScope.launchWhenCreated {
            viewModel.loadWeatherList(conditionGenre)
        }
        // Registered in onCreate because launchers must be registered before the activity starts;
        // passing it to the router lets this screen close once the condition is saved.
        val result = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == RESULT_OK) {
                finish()
            }
        }
        binding.titleBar
            .setTitle(string.stringLowerB2)
            .setLeftIcon(0)
            .build()
            .setBackListener {
                finish()
            }
        // isExist can be true only for the trigger genre, and only when the scene being edited is
        // AND-matched and already holds this type.
        val adapter = WeatherListAdapter { weatherType, isExist ->
            if (!isExist) {
                AnalyticsTracker.trackEvent(
                    "thing_rj6nv24u0nz0nmgxcsd5uoo97t44y2cu", "position", weatherType.encode()
                )
                // The safe call means a tap does nothing when the router has no condition service.
                RouterHub.sceneConditionService()?.openWeatherCondition(
                    this@WeatherListActivity,
                    weatherType,
                    launcher = result,
                    conditionGenre = conditionGenre
                )
            } else {
                // the weather type is already part of an AND-matched scene
                SceneUiHelper.showToast(this, getString(string.stringUpperN3))
            }
        }
        binding.recyclerView.adapter = adapter
        GlobalLoadingDialog.show(this)
        // Collection pauses while the activity is stopped; the StateFlow first delivers its
        // current value, then each new list.
        lifecycleScope.launchWhenStarted {
            viewModel.weatherList.collect {
                adapter.submitList(it)
                GlobalLoadingDialog.dismiss()
            }
        }
    }

    companion object
}
