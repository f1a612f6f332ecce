package unnamed

import com.calverex.smart.camera.skt.api.msg.IPostMan

/** The post man that carries each task event to the camera (PostManSender asks it for each message). */
class PostManRegistry {
    private val postMen: Map<TaskEvent, IPostMan> = mapOf(
        TaskEvent.DELETE_PLAYBACK_BY_DAY to DeletePlaybackByDayHandler(),
        TaskEvent.SET_VIDEO_CLARITY to SetVideoClarityHandler()
    )

    fun findSender(msg: PostMessage): IPostMan? = postMen[msg.getEvent()]

    companion object {
        val instance = PostManRegistry()
    }
}
