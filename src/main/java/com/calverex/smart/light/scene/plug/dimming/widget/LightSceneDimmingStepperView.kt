/*
 * Provides a relative dimming control whose seek bar rests at progress 50, so every reported value
 * is progress minus 50. Changes come from dragging the thumb or from the reduce and add buttons,
 * which shift progress by the configured step and repeat every 200 ms while long-pressed. Tracking
 * starts on the first change, and live values reach the listener only while tracking. Finishing
 * commits the offset, hides the step label and snaps the bar back to 50. A main-looper handler
 * carries both the 300 ms idle commit after button steps and the long-press repeat ticks.
 */
package com.calverex.smart.light.scene.plug.dimming.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.R.color
import kotlin.jvm.JvmOverloads

@SuppressLint("ClickableViewAccessibility")
class LightSceneDimmingStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var listener: OnSeekBarChangeListener? = null
    /**
     * True from the first change until the commit; it gates live listener callbacks and makes
     * onTrackingStarted fire once per gesture.
     */
    private var tracking = false


    /**
     * Message 0 commits once button input goes idle; message 1 is a long-press repeat tick,
     * ignored once repeatDirection is back to 0.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            0 -> finishTracking()
            1 -> if (repeatDirection != 0) repeatStep(step * repeatDirection)
        }
        true
    }
    private val stepText: TextView
    private val seekBar: AppCompatSeekBar
    private val reduceButton: TextView
    private val addButton: TextView
    /**
     * Progress change per button press, read from the step attribute with 1 as the default.
     */
    private var step = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.light_scene_dimming_stepper_view, this, true)
        val title = findViewById<TextView>(R.id.tv_title)
        val icon = findViewById<ImageView>(R.id.iv_icon)
        stepText = findViewById(R.id.tv_step)
        seekBar = findViewById(R.id.seek_bar)
        reduceButton = findViewById(R.id.iv_reduce)
        addButton = findViewById(R.id.iv_add)
        context.obtainStyledAttributes(
            attrs, R.styleable.LightSceneDimmingStepperView, defStyleAttr, defStyleRes
        ).apply {
            step = getInt(R.styleable.LightSceneDimmingStepperView_step, 1)
            // A resource reference takes priority; otherwise the literal attribute string is used,
            // falling back to empty text.
            title.text = getResourceId(R.styleable.LightSceneDimmingStepperView_title, 0).let {
                if (it != 0) this.resources.getString(it)
                else getString(R.styleable.LightSceneDimmingStepperView_title) ?: ""
            }
            addButton.text = getResourceId(R.styleable.LightSceneDimmingStepperView_addText, 0).let {
                if (it != 0) this.resources.getString(it)
                else getString(R.styleable.LightSceneDimmingStepperView_addText) ?: ""
            }
            reduceButton.text = getResourceId(R.styleable.LightSceneDimmingStepperView_reduceText, 0).let {
                if (it != 0) this.resources.getString(it)
                else getString(R.styleable.LightSceneDimmingStepperView_reduceText) ?: ""
            }
            val img = getDrawable(R.styleable.LightSceneDimmingStepperView_icon)
            // UI mode 1: dark theme
            if (ThingTheme.getAppUiMode() == 1) {
                // In dark UI mode the icon is tinted and a black thumb drawable replaces the
                // default one.
                img?.colorFilter =
                    PorterDuffColorFilter(
                        this@LightSceneDimmingStepperView.resources.getColor(color.dark_mode_icon_tint),
                        PorterDuff.Mode.SRC_ATOP
                    )
                seekBar.thumb = this@LightSceneDimmingStepperView.resources.getDrawable(R.drawable.light_scene_dimming_thumb_black)
            }
            icon.setImageDrawable(img)
            recycle()
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // A drag cancels any pending idle commit from earlier button taps, so the drag's
                // own stop performs the commit instead.
                if (fromUser) handler.removeMessages(0)
                onValueChanged(progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                notifyStartTracking()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                finishTracking()
            }

        })
        seekBar.setOnTouchListener(object : OnTouchListener {
            private var thumbPressed = false

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    // Thumb bounds are widened by 10 px on each side; a gesture starting elsewhere
                    // is consumed by returning true, so the bar cannot jump to a tapped point.
                    val thumb = seekBar.thumb.copyBounds().apply { inset(-10, 0) }
                    thumbPressed = thumb.contains(event.x.toInt(), event.y.toInt())
                }
                // Only drags that start on the thumb reach the seek bar
                return !thumbPressed
            }
        })
        reduceButton.setOnClickListener { applyStep(-step) }
        reduceButton.setOnLongClickListener {
            repeatDirection = -1
            // The first repeat tick comes after 200 ms; repeatStep keeps rescheduling until the
            // touch listener below clears it on release or cancel.
            handler.sendEmptyMessageDelayed(1, 200)
            true
        }
        reduceButton.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                handler.removeMessages(1)
                repeatDirection = 0
            }
            // Returns false so the click and long-click handling still receive the event.
            false
        }
        addButton.setOnClickListener { applyStep(step) }
        addButton.setOnLongClickListener {
            repeatDirection = 1
            handler.sendEmptyMessageDelayed(1, 200)
            true
        }
        addButton.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                repeatDirection = 0
                handler.removeMessages(1)
            }
            false
        }
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    /**
     * Set to -1 or 1 while a button is long-pressed, and 0 otherwise.
     */
    private var repeatDirection = 0

    interface OnSeekBarChangeListener {

        fun onValueChanged(value: Int)

        fun onValueCommitted(value: Int)

        fun onTrackingStarted()
    }

    private fun repeatStep(value: Int) {
        applyStep(value)
        handler.sendEmptyMessageDelayed(1, 200)
    }

    private fun onValueChanged(progress: Int, fromUser: Boolean) {
        // Offset from the centre: progress 53 gives +3, and 47 gives -3.
        val value = progress - 50
        "onProgressChanged: $value $fromUser"
        if (tracking) {
            stepText.visibility = View.VISIBLE
            // Positive values get an explicit plus sign, while negative ones already carry a
            // minus.
            stepText.text = if (value > 0) "+$value" else "$value"
            listener?.onValueChanged(value)
        }
    }

    private fun notifyStartTracking() {
        if (!tracking) {
            tracking = true
            listener?.onTrackingStarted()
        }
    }

    private fun applyStep(value: Int) {
        handler.removeMessages(0)
        // Restarting the 300 ms timer makes consecutive taps or repeat ticks commit once, 300 ms
        // after the last one; with step 5, two add taps move 50 to 60 and commit 10.
        handler.sendEmptyMessageDelayed(0, 300)
        notifyStartTracking()
        // This is a programmatic change, so onProgressChanged sees fromUser false and leaves the
        // commit timer running.
        seekBar.progress += value
    }

    private fun finishTracking() {
        val value = seekBar.progress - 50
        "stopTrackingTouch $value"
        handler.removeMessages(0)
        tracking = false
        repeatDirection = 0
        stepText.visibility = View.GONE
        listener?.onValueCommitted(value)
        // The reset happens after tracking is cleared, so the progress callback it triggers
        // reports nothing to the listener.
        seekBar.progress = 50
    }

}
