/*
 * Inflates the light scene colour dimming layout and, as the binding is constructed, looks up each
 * of the nine views once into read-only properties, in declaration order.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.uispecs.component.progress.ColorSeekBar
import com.example.smarthome.R

/** The colour dimming panel's views: hue, saturation and brightness, each a title, a value and a seek bar. */
class DimmingColourBinding private constructor(val root: View) {
    /**
     * Property initializers run in the constructor, so a view missing from the layout fails here,
     * when findViewById's null meets a non-null Kotlin type.
     */
    val tvHueTitle: TextView = root.findViewById(R.id.light_dimming_hue_title)
    val tvHueName: TextView = root.findViewById(R.id.light_dimming_hue_name)
    val hueSeekBar: ColorSeekBar = root.findViewById(R.id.light_dimming_hue)
    val tvSaturationTitle: TextView = root.findViewById(R.id.light_dimming_saturation_title)
    val tvSaturationValue: TextView = root.findViewById(R.id.light_dimming_saturation_value)
    val saturationSeekBar: ColorSeekBar = root.findViewById(R.id.light_dimming_saturation)
    val tvBrightnessTitle: TextView = root.findViewById(R.id.light_dimming_brightness_title)
    val tvBrightnessValue: TextView = root.findViewById(R.id.light_dimming_brightness_value)
    val brightnessSeekBar: ColorSeekBar = root.findViewById(R.id.light_dimming_brightness)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DimmingColourBinding =
            DimmingColourBinding(inflater.inflate(R.layout.light_scene_dimming_colour, parent, attachToParent))
    }
}
