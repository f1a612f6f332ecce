/*
 * Turns user drags on the slider's seek bar into step-aligned values for SliderDialog, and ignores
 * progress changes that do not come from the user.
 */
package unnamed

import android.widget.SeekBar
import kotlin.math.pow

class SeekBarListener(private val slider:SliderDialog,
    private val scale: Int,
    private val step: Double,
    private val min: Double) : SeekBar.OnSeekBarChangeListener{
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Snap the dragged value down to a multiple of step at the given decimal scale
            var n = slider.range * progress / 100
            var factor = 10.0.pow(scale)
            var stepN = n * factor
            stepN %= step * factor
            stepN /= factor
            slider.setValue(min + (n - stepN))
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
