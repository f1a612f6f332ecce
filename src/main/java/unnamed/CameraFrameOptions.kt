/*
 * Builds lookup tables for camera frame settings: color, frame rate, style, line width and a
 * four-level status. Each table maps a fixed option key to a localized label read from string
 * resources. Each call creates and fills a new HashMap from the given Context, so nothing is
 * cached or shared between calls. A caller may change a returned map without affecting later
 * calls. HashMap keeps no insertion order, so a caller that lists entries must order them itself.
 */
package unnamed

import android.content.Context
import com.calverex.smart.base.R as BaseR
import com.calverex.smart.camera.panelimpl.R

object CameraFrameOptions {

    fun getColorOptions(mContext: Context): HashMap<String, String> {
        val optionsDPS108: HashMap<String, String> = HashMap()
        optionsDPS108["blue"] = mContext.getString(R.string.ipc_frame_color_blue)
        optionsDPS108["red"] = mContext.getString(R.string.ipc_frame_color_red)
        optionsDPS108["yellow"] = mContext.getString(R.string.ipc_frame_color_yellow)
        optionsDPS108["green"] = mContext.getString(R.string.ipc_frame_color_green)
        optionsDPS108["black"] = mContext.getString(R.string.ipc_frame_color_black)
        optionsDPS108["white"] = mContext.getString(R.string.ipc_frame_color_white)
        optionsDPS108["purple"] = mContext.getString(R.string.ipc_frame_color_purple)
        return optionsDPS108
    }

    /**
     * The key "middle" is also used in getWidthOptions, but the two maps are separate, so the same
     * key gives a different label depending on which table is read.
     */
    fun getFpsOptions(mContext: Context): HashMap<String, String> {
        val Options: HashMap<String, String> = HashMap()
        Options["fast"] = mContext.getString(R.string.ipc_frame_fps_fast)
        Options["middle"] = mContext.getString(R.string.ipc_frame_fps_middle)
        Options["slow"] = mContext.getString(R.string.ipc_frame_fps_slow)
        Options["not"] = mContext.getString(R.string.ipc_frame_fps_not)
        return Options
    }

    fun getStyleOptions(mContext: Context): HashMap<String, String> {
        val Options2: HashMap<String, String> = HashMap()
        Options2["full"] = mContext.getString(R.string.ipc_frame_style_full)
        Options2["horn"] = mContext.getString(R.string.ipc_frame_style_horn)
        return Options2
    }

    fun getWidthOptions(mContext: Context): HashMap<String, String> {
        val options: HashMap<String, String> = HashMap()
        options["wide"] = mContext.getString(R.string.ipc_frame_width_wide)
        options["middle"] = mContext.getString(R.string.ipc_frame_width_middle)
        options["thin"] = mContext.getString(R.string.ipc_frame_width_thin)
        return options
    }

    /**
     * Keys are the digits "0" to "3" as strings, so a numeric status must be turned into text
     * first: 2 becomes "2" and maps to the high label. Any value outside 0..3 returns null. These
     * labels come from the BaseR resources, not the panel module's R.
     */
    fun getStatusOptions(mContext: Context): HashMap<String, String> {
        val status: HashMap<String, String> = HashMap()
        status["0"] = mContext.getString(BaseR.string.ipc_settings_status_low)
        status["1"] = mContext.getString(BaseR.string.ipc_settings_status_mid)
        status["2"] = mContext.getString(BaseR.string.ipc_settings_status_high)
        status["3"] = mContext.getString(BaseR.string.ipc_settings_status_off)
        return status
    }
}
