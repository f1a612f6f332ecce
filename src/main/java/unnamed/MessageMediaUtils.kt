package unnamed

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean

/** The kind of media a camera message carries, as its media pages are chosen by. */
object MessageMediaUtils {
    const val TYPE_VIDEO = 100
    const val TYPE_AUDIO = 101
    const val TYPE_PICTURE = 102
    const val TYPE_NONE = 103

    /** A video first, then an audio clip, then a picture; 103 for a message with none. */
    fun getMediaType(bean: CameraMessageBean?): Int = when {
        bean == null -> TYPE_NONE
        !bean.attachVideos.isNullOrEmpty() -> TYPE_VIDEO
        !bean.attachAudios.isNullOrEmpty() -> TYPE_AUDIO
        !bean.attachPics.isNullOrEmpty() -> TYPE_PICTURE
        else -> TYPE_NONE
    }
}
