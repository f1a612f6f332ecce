package unnamed

import com.calverex.smart.light.scene.api.callback.ILightMusicCallback

/** The music mode as the home's music layout drives it, on the shared LightMusicHub. */
object LightMusicController {
    /** Stops the music mode (every page showing it hears so). */
    fun reset() = LightMusicHub.release()

    /** The page that shows the music mode from now on. */
    fun attach(callback: ILightMusicCallback) = LightMusicHub.registerCallback(callback)
}
