/*
 * Hosts the city-picking screen and returns the picked area's coordinates to the launching screen
 * as an activity result.
 */
package com.calverex.smart.light.scene.plug.location.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calverex.smart.light.scene.api.bean.LightSceneAreaBean
import com.calverex.smart.theme.R
import dagger.hilt.android.AndroidEntryPoint
import unnamed.LightSceneChooseCityBinding as ChooseCityBinding
import unnamed.ScreenBarUtils

/**
 * 选择城市
 */
@AndroidEntryPoint
class LightSceneChooseCityActivity : BaseLightLocationActivity() {

    companion object {
    }

    override fun getPageName(): String = "LightSceneChooseCityActivity"

    private lateinit var binding: ChooseCityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before the status bar is tinted, and
        // the lateinit field must be assigned here before any other use.
        binding = ChooseCityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenBarUtils.setStatusBarColor(
            this@LightSceneChooseCityActivity,
            ContextCompat.getColor(
                this@LightSceneChooseCityActivity,
                R.color.l
            )
        )
    }

    /**
     * 返回选择的城市
     *
     * @param item
     */
    fun returnSelectedArea(
        item: LightSceneAreaBean
    ) {
        // The result carries only "longitude" and "latitude" extras, the same keys
        // LightSceneMapActivity writes for its own result.
        val i = Intent().apply {
            putExtra("longitude", item.lon)
            putExtra("latitude", item.lat)
        }
        // The result is set before finish so that the caller receives it.
        this.setResult(RESULT_OK, i)
        finish()
    }
}
