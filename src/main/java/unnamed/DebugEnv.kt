package unnamed

import android.os.Bundle

/** How a mini app was launched: a preview (a launch with a pre-release token), else a release. */
object DebugEnv {
    enum class Mode {
        RELEASE,
        PREVIEW
    }

    @JvmStatic
    fun parse(bundle: Bundle?): Mode =
        if (bundle?.getString("miniapp_pre_token").isNullOrEmpty()) Mode.RELEASE else Mode.PREVIEW
}
