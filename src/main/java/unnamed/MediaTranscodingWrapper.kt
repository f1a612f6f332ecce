/*
 * Cuts a time span out of a video and re-encodes it as H.264 at a size chosen from a quality
 * level. clipVideo clamps the end time to the media duration, checks the parameters and the level,
 * creates the output file and passes on to doClipVideo. doClipVideo picks a target box, scales the
 * source down to fit inside it, picks a bitrate and starts the Transcoder. Results come back later
 * through TranscodeCallback: success with the output path and code 0, or fail with code 2.
 * doClipVideo itself reports code 3 when the source size cannot be read, and release cancels the
 * shared Transcoder.
 */
package unnamed

import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.util.Size
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipBean
import com.calverex.smart.transcode.TransformationListener
import java.util.UUID
import java.util.concurrent.TimeUnit

class MediaTranscodingWrapper(context: Context) {

    /**
     * A single Transcoder per wrapper, built in init from the application context rather than the
     * context passed in.
     */
    private var transcoder: Transcoder? = null

    init {
        transcoder = Transcoder(context.applicationContext)
    }

    /**
     * 根据视频级别剪辑视频
     *
     * @param context             上下文
     * @param srcVideoPath        源视频路径
     * @param destDir             输出路径,该方法会根据传入的path去判断具体在那个文件夹下
     * @param params              剪辑视频参数信息
     * @param success             请求成功的回调
     * @param fail                请求失败的回调
     */
    fun clipVideo(
        context: Context,
        srcVideoPath: String,
        destDir: String,
        params: VideoClipBean,
        success: (String, Int) -> Unit,
        fail: (String, Int) -> Unit
    ) {
        L.i(
            TAG,
            "clipVideo,level=" + params.level.toInt() + ",path=" + srcVideoPath + ",start=" + params.startTime
                .toLong() + ",end=" + params.endTime.toLong() + ",destDir=" + destDir
        )
        val mediaInfo = MediaUtils.getMediaInfo(context, srcVideoPath)
        // An end time past the media duration is replaced by the duration before the checks below.
        var endTime = params.endTime.toLong()
        //标准化时间，结束时间不能超过视频时长
        if (endTime > mediaInfo.duration) {
            endTime = mediaInfo.duration
        }
        // On a false result this method just returns; fail is passed to checkClipParams, and this
        // method does not call it.
        if (!MediaUtils.checkClipParams(context, srcVideoPath, params.startTime.toLong(), endTime, fail)) {
            L.i(TAG, "clipVideo, params error")
            return
        }
        val level = params.level.toInt()
        // Levels outside 1 to 4 return here without calling success or fail, so the caller gets no
        // callback.
        if (level < VideoLevel.Level_480_854_1572.level || level > VideoLevel.Level_1080_1920_3500.level) {
            L.i(TAG, "clipVideo, video level params error")
            return
        }
        // The output name uses the current time in milliseconds. If createFile returns null, an
        // empty path is passed on.
        val targetVideoFile = createFile(destDir, "/video_" + System.currentTimeMillis() + ".mp4")
        val targetVideoFilePath = targetVideoFile?.path ?: ""
        doClipVideo(context, srcVideoPath, targetVideoFilePath, level, params.startTime.toLong(), endTime, success, fail)
    }


    fun release() {
        transcoder?.cancel()
    }

    private fun doClipVideo(
        context: Context,
        srcPath: String,
        targetVideoFilePath: String,
        level: Int,
        startTime: Long,
        endTime: Long,
        success: (String, Int) -> Unit,
        fail: (String, Int) -> Unit
    ) {
        // Each level maps to a landscape box, for example level 2 to 960 x 540. The else default
        // of 1280 x 720 is not reached through clipVideo, which rejects other levels.
        var requestW = 0
        var requestH = 0
        when {
            level == VideoLevel.Level_480_854_1572.level -> {
                requestW = 854
                requestH = 480
            }

            level == VideoLevel.Level_540_960_2128.level -> {
                requestW = 960
                requestH = 540
            }

            level == VideoLevel.Level_720_1280_3145.level -> {
                requestW = 1280
                requestH = 720
            }

            level == VideoLevel.Level_1080_1920_3500.level -> {
                requestW = 1920
                requestH = 1080
            }

            else -> {
                requestW = 1280
                requestH = 720
            }
        }
        val videoResolution: Size = MediaUtils.getVideoSize(context, srcPath)
        if (videoResolution.width <= 0 || videoResolution.height <= 0) {
            L.e(TAG, "clipVideo, get video resolution fail")
            fail.invoke("get video resolution fail", 3)
            return
        }
        val origin = Uri.parse(srcPath)
        val id = UUID.randomUUID().toString()
        // The range is given in microseconds, so a 1500 ms start becomes 1500000.
        val range = TimeRange(
            TimeUnit.MILLISECONDS.toMicros(startTime),
            TimeUnit.MILLISECONDS.toMicros(endTime)
        )
        val request: TranscodeRequest = TranscodeRequest.TranscodeRequestBuilder()
            .timeRange(range)
            .flagged(true)
            .build()
        var finalRequestW = requestW
        var finalRequestH = requestH
        // Portrait sources swap the box, so level 3 with a 1080 x 1920 source targets 720 wide by
        // 1280 high.
        if (videoResolution.width < videoResolution.height) {
            //宽高调换
            finalRequestW = requestH
            finalRequestH = requestW
        }
        var width = 0
        var height = 0
        // Only sources larger than the box are scaled, by the smaller ratio, with each side
        // rounded down to a multiple of 4. For example, 1920 x 1080 into 854 x 480 gives the ratio
        // 480/1080 = 0.444, so 853 becomes 852 and the result is 852 x 480. Sources that already
        // fit keep their exact size and are not rounded.
        if (videoResolution.width > finalRequestW || videoResolution.height > finalRequestH) {
            val widthScaleRatio = finalRequestW.toFloat() / videoResolution.width
            val heightScaleRatio = finalRequestH.toFloat() / videoResolution.height
            val scaleRatio = Math.min(widthScaleRatio, heightScaleRatio)
            val round = Math.round(videoResolution.width * scaleRatio)
            val temp = round / 4
            width = temp * 4
            val roundHeight = Math.round(videoResolution.height * scaleRatio)
            val temp2 = roundHeight / 4
            height = temp2 * 4
        } else {
            width = videoResolution.width
            height = videoResolution.height
        }
        // The bitrate comes from the final pixel count, not from the level, so a small source
        // clipped at level 4 still gets the low tier.
        val dstBitrate = calculateBitrate(width, height)
        L.i(
            TAG,
            "clipVideo, requestW=" + finalRequestW + ",requestH=" + finalRequestH.toString() + ",dstW=" + width + ",dstH=" + height + ",videoW=" + videoResolution.width + ",videoH=" + videoResolution.height + ",dstBitrate=" + dstBitrate
        )
        val videoFormat = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            width,
            height
        )
        videoFormat.setInteger(
            MediaFormat.KEY_BIT_RATE,
            dstBitrate
        )
        // 30 fps and a key frame every 5 seconds are fixed for every level.
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 5)

        // The callback keeps the output path so that success can return it.
        transcoder?.transcode(
            id, origin, targetVideoFilePath, videoFormat, null,
            TranscodeCallback(success, targetVideoFilePath, fail),
            request
        )
    }

    /**
     * @param[dstW] 目标视频的宽
     * @param[dstH] 目标视频的高
     */
    private fun calculateBitrate(dstW: Int, dstH: Int): Int {
        // Tiers by pixel count: 852 x 480 = 408960 is at most 854 x 480 = 409920, so it gets
        // 1572000. Anything above 1920 x 1080 gets 3145000, not 3500000.
        val value1: Int = 854 * 480
        val value2: Int = 960 * 540
        val value3: Int = 1280 * 720
        val value4: Int = 1920 * 1080
        var bitrate: Int = 0
        val needCalculatePixels: Int = dstW * dstH
        when {
            needCalculatePixels <= value1 -> bitrate = 1572000
            needCalculatePixels <= value2 -> bitrate = 2128000
            needCalculatePixels <= value3 -> bitrate = 3145000
            needCalculatePixels <= value4 -> bitrate = 3500000
            else -> bitrate = 3145000
        }
        return bitrate
    }

    /**
     * 转码回调
     */
    private class TranscodeCallback(
        val success: (String, Int) -> Unit,
        val targetPath: String,
        val fail: (String, Int) -> Unit
    ) : TransformationListener {
        /**
         * Logs and calls fail with the cause text and code 2.
         */
        override fun a(
            id: String,
            cause: Throwable?,
            list: List<TrackTransformInfo>?
        ) {
            L.i(TAG, "clipVideo $id, error,$cause")

            fail.invoke("transcoding error,$cause", 2)
        }

        /**
         * Calls success with the output path and code 0.
         */
        override fun b(
            id: String,
            list: List<TrackTransformInfo>?
        ) {
            L.i(TAG, "clipVideo $id, complete success")
            success.invoke(targetPath, 0)
        }

        /**
         * Only logs, so a cancelled job calls neither success nor fail.
         */
        override fun c(
            id: String,
            list: List<TrackTransformInfo>?
        ) {
            L.i(TAG, "clipVideo $id, cancel")
        }

        override fun d(id: String) {
            L.i(TAG, "clipVideo $id, start")
        }

        /**
         * Progress updates are ignored.
         */
        override fun e(
            id: String,
            progress: Float
        ) {
        }
    }


    companion object {
        const val TAG = "MediaTranscodingWrapper"
    }

    /**
     * clipVideo accepts only the values 1 to 4. The sizes and bitrates are written again as
     * literals in doClipVideo and calculateBitrate, so changing a level means editing those too.
     */
    enum class VideoLevel(val level: Int) {
        //分辨率为 480 * 854, 帧率30(1572kbps)
        Level_480_854_1572(1),

        //分辨率为 540 * 960, 帧率30(2128kbps)
        Level_540_960_2128(2),

        //分辨率为 720 * 1280, 帧率30(3145kbps)
        Level_720_1280_3145(3),
        Level_1080_1920_3500(4)
    }

}
