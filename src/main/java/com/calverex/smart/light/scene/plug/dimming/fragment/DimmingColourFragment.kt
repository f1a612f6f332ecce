/*
 * Lets the user pick a light colour as hue, saturation and brightness on three ColorSeekBars, and
 * pushes each choice into the scene cache. initView reads the scene from the colorScene argument,
 * paints the hue track as a full spectrum and the saturation track as a grey-to-hue gradient, and
 * wires the listeners. Dragging a bar only updates the labels and the saturation gradient;
 * releasing it writes the value into hsvValues and calls sendColourData. initData and onPause put
 * the controls and hsvValues back to the 180, 50%, 50% defaults.
 */
package com.calverex.smart.light.scene.plug.dimming.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSONObject
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.uispecs.R
import com.calverex.smart.uispecs.component.progress.ColorSeekBar
import com.calverex.stencil.base.fragment.BaseFragment
import java.util.HashMap
import kotlin.math.round
import unnamed.ColorUtils
import unnamed.ColourConverter
import unnamed.DimmingColourBinding
import unnamed.SceneCacheManager

class DimmingColourFragment : BaseFragment() {

    private lateinit var binding: DimmingColourBinding

    private var sceneDetail: LightSceneDetailBean? = null

    /**
     * Holds hue in degrees, with saturation and value on a 0..1000 scale, so 500 matches a slider
     * at 50%. It changes only when a bar is released, not while it is dragged.
     */
    private var hsvValues = floatArrayOf(180f, 500f, 500f)



    override fun getLogTag(): String = "DimmingColourDialogFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DimmingColourBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Resets the stored colour together with the controls, so a later release starts from
        // defaults rather than from the last colour sent.
        hsvValues = floatArrayOf(180f, 500f, 500f)
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * Does nothing while sceneDetail is null. Otherwise it sends the same colour in four encodings
     * keyed by name, built from the current hsvValues.
     */
    private fun sendColourData(){
        sceneDetail?.let {
            val colorData = ColorUtils.hsvToString(hsvValues)
            val map = HashMap<String, Any>()
            map["colour_data"] = colorData
            val hsvData = JSONObject().apply {
                put("H", hsvValues[0])
                // The 0..1000 values become whole percentages; for example, 730 becomes S = 73.
                put("S", round(hsvValues[1] / 10f))
                put("V", round(hsvValues[2] / 10f))
            }
            map["customColourData"] = hsvData
            // Here saturation and value are scaled to 0..1, so 730 becomes 0.73. The hue stays in
            // degrees.
            map["hs_color_set"] = ColourConverter.toHsColorSet(
                floatArrayOf(
                    hsvValues[0],
                    hsvValues[1] / 1000f,
                    hsvValues[2] / 1000f
                )
            )
            map["brightness_control"] = ColourConverter.toBrightnessControl(hsvValues[2] / 1000f)
            // The scene is addressed by its code and parentRegionId. The fourth argument is null.
            SceneCacheManager.getInstance().applySceneData(it.code, map, it.parentRegionId, null)
        }
    }

    /**
     * Builds one fully saturated, full-value colour for each whole degree from 0 to 360. Laid out
     * left to right, they make the hue track show the spectrum, with red at both ends.
     */
    private fun buildHueColors(): IntArray {
        val colors = IntArray(361)
        for (i in 0..360) {
            val hsv = FloatArray(3)
            hsv[0] = i.toFloat()   // 色相 Hue
            hsv[1] = 1f   // 饱和度 Saturation
            hsv[2] = 1f   // 亮度 Value
            colors[i] = Color.HSVToColor(hsv)
        }
        return colors
    }

    /**
     * Names come from 30-degree bands centred on multiples of 30; for example, 180 falls in
     * 165..194 and gives cyan. Hues 0..14 and 345..360, and anything outside 0..360, fall to red.
     */
    private fun hueToName(hue: Int): String =
        when (hue) {
            in 15..44 -> getString(R.string.color_name_orange)
            in 45..74 -> getString(R.string.color_name_yellow)
            in 75..104 -> getString(R.string.color_name_yellow_green)
            in 105..134 -> getString(R.string.color_name_green)
            in 135..164 -> getString(R.string.color_name_spring_green)
            in 165..194 -> getString(R.string.color_name_cyan)
            in 195..224 -> getString(R.string.color_name_sky_blue)
            in 225..254 -> getString(R.string.color_name_blue)
            in 255..284 -> getString(R.string.color_name_purple)
            in 285..314 -> getString(R.string.color_name_magenta)
            in 315..344 -> getString(R.string.color_name_pink)
            else -> getString(R.string.color_name_red)
        }

    /**
     * This runs on view creation and on every pause. It sets only the controls; onPause resets
     * hsvValues to the same defaults.
     */
    private fun initData(){
        binding.tvHueName.text = hueToName(180)
        binding.hueSeekBar.progress = 180
        binding.tvSaturationValue.text = "50%"
        binding.saturationSeekBar.progress = 50
        binding.tvBrightnessValue.text = "50%"
        binding.brightnessSeekBar.progress = 50
    }
    private fun initView(){
        // If the argument is missing, sceneDetail stays null and no colour is ever sent.
        sceneDetail = arguments?.getSerializable("colorScene") as LightSceneDetailBean?
        val seekHue = binding.hueSeekBar
        val hueColors = buildHueColors()
        val grad = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hueColors)
        grad.gradientType = GradientDrawable.LINEAR_GRADIENT
        grad.cornerRadius = seekHue.resources.getDimension(R.dimen.seek_bar_corner_radius)
        seekHue.progressDrawable = grad


        // Until the hue bar first reports a change, the saturation track runs from light grey to
        // pure red (hue 0).
        val saturationColors = intArrayOf(
            Color.rgb(240,240,240),
            Color.HSVToColor(floatArrayOf(0f, 1f, 1f))
        )
        val satGrad = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, saturationColors).apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT // 渐变类型
            cornerRadius = binding.saturationSeekBar.resources.getDimension(R.dimen.seek_bar_corner_radius) // 圆角
        }
        binding.saturationSeekBar.progressDrawable = satGrad

        binding.tvHueTitle.isVisible = true

        binding.tvSaturationTitle.isVisible = true
        binding.tvBrightnessTitle.isVisible = true
        binding.tvHueName.isVisible = true

        seekHue.setColorSeekBarListener(object : ColorSeekBar.ColorSeekBarListener {
            // This flag is per listener. Only the first progress callback builds the saturation
            // gradient without the transparent stroke.
            private var isFirst = true
            override fun onProgressChanged(value: Int) {
                val saturationColors = intArrayOf(
                    Color.rgb(240,240,240),
                    Color.HSVToColor(floatArrayOf(value.toFloat(), 1f, 1f))
                )
                val satGrad = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, saturationColors).apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT // 渐变类型
                    cornerRadius = binding.saturationSeekBar.resources.getDimension(R.dimen.seek_bar_corner_radius) // 圆角
                    // Every callback after the first adds a 20-pixel transparent stroke to the new
                    // gradient.
                    if((!isFirst)){
                        setStroke(20, Color.TRANSPARENT)
                    }
                }

                binding.saturationSeekBar.progressDrawable = satGrad


                // The colour name follows the hue while dragging, but hsvValues[0] is set only
                // when the drag stops.
                binding.tvHueName.text = hueToName(value) // 颜色名称更新
                isFirst = false
            }
            override fun onStopTrackingTouch() {
                // The hue is read from the bar itself, so its progress is taken directly as
                // degrees.
                hsvValues[0] = binding.hueSeekBar.progress.toFloat()
                sendColourData()
            }
        })

        binding.saturationSeekBar.setColorSeekBarListener(object : ColorSeekBar.ColorSeekBarListener{
            override fun onProgressChanged(value: Int) {
                binding.tvSaturationValue.text = "$value%"
            }

            override fun onStopTrackingTouch() {
                // Converts the 0..100 slider to the 0..1000 scale; for example, progress 73 gives
                // 730.
                hsvValues[1] = binding.saturationSeekBar.progress/100F*1000
                sendColourData()
            }
        })

        binding.brightnessSeekBar.setColorSeekBarListener(object : ColorSeekBar.ColorSeekBarListener{
            override fun onProgressChanged(value: Int) {
                binding.tvBrightnessValue.text = "$value%"
            }

            override fun onStopTrackingTouch() {
                // Uses the same 0..100 to 0..1000 scaling as saturation.
                hsvValues[2] = binding.brightnessSeekBar.progress/100F*1000
                sendColourData()
            }
        })
    }
    companion object {

    }
}
