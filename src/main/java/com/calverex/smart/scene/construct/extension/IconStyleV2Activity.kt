/*
 * Builds its whole layout in code: a toolbar, one swatch per palette colour, and a save button.
 * The colour and icon start from the launch extras. Tapping a swatch changes the colour and
 * re-marks the swatches. Save returns both values as JSON and finishes, while the toolbar's back
 * just finishes, so the caller gets no OK result.
 */
package com.calverex.smart.scene.construct.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.fastjson.JSON
import com.calverex.smart.widget.common.toolbar.ThingCommonToolbar
import com.example.smarthome.R
import unnamed.BaseActivity

/**
 * A tap-to-run scene's icon style: its colour, chosen from the palette, with the scene's icon kept. The choice goes
 * back as "result_manual_style_data" (JSON with "extra_color" and "extra_icon").
 */
class IconStyleV2Activity : BaseActivity() {

    private var color: String? = null
    private var icon: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        color = intent.getStringExtra(EXTRA_COLOR)
        icon = intent.getStringExtra(EXTRA_ICON)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ThingCommonToolbar(this).apply {
            setTitle(getString(R.string.scene_detail_icon_style))
            setBackListener { finish() }
        })
        val swatches = PALETTE.map { hex ->
            TextView(this).apply {
                // The tag carries the hex value so that mark can find each swatch again and
                // compare it with the chosen colour.
                tag = hex
                text = hex
                setTextColor(Color.WHITE)
                // Palette entries are six-digit hex without a hash, for example "FF5A5F" becomes
                // "#FF5A5F", the form parseColor accepts.
                setBackgroundColor(Color.parseColor("#$hex"))
                setPadding(48, 36, 48, 36)
                setOnClickListener { choose(hex) }
            }
        }
        swatches.forEach(root::addView)
        root.addView(TextView(this).apply {
            id = R.id.scene_icon_style_save
            text = getString(R.string.scene_detail_save)
            setPadding(48, 48, 48, 48)
            setOnClickListener { save() }
        })
        setContentView(root)
        // Marks the colour passed in at launch. A colour not in the palette leaves every swatch
        // unmarked.
        mark(swatches)
    }

    private fun choose(hex: String) {
        color = hex
        mark(null)
    }

    /** The chosen colour's swatch is marked. */
    private fun mark(swatches: List<TextView>?) {
        // After a tap no list is passed, so the swatches are looked up by their hex tags in the
        // window's views.
        val views = swatches ?: PALETTE.mapNotNull { window.decorView.findViewWithTag<TextView>(it) }
        // Example: with color "2EBD85" that swatch reads "✓ 2EBD85" and every other shows its
        // plain hex. The match is exact string equality.
        views.forEach { it.text = if (it.tag == color) "✓ ${it.tag}" else it.tag as String }
    }

    private fun save() {
        val data = JSON.toJSONString(mapOf("extra_color" to color, "extra_icon" to icon))
        // Saving without a tap returns the colour received at launch, unchanged.
        setResult(Activity.RESULT_OK, Intent().putExtra("result_manual_style_data", data))
        finish()
    }

    companion object {
        private const val EXTRA_COLOR = "extra_color"
        private const val EXTRA_ICON = "extra_icon"

        /** The colours a tap-to-run scene's card takes. */
        private val PALETTE = listOf("FF5A5F", "FF9F1A", "F5C518", "2EBD85", "1E88E5", "8E44AD")

        @JvmStatic
        fun launch(context: Context, color: String?, icon: String?, launcher: ActivityResultLauncher<Intent>) {
            // Launches through the caller's launcher, so the result comes back to the caller that
            // registered it.
            launcher.launch(
                Intent(context, IconStyleV2Activity::class.java).putExtra(EXTRA_COLOR, color).putExtra(EXTRA_ICON, icon),
            )
        }
    }
}
