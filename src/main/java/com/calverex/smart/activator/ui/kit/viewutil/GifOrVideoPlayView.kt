/*
 * A container that holds one media child at a time, either a GifPlayView or a VideoPlayView, and
 * sizes itself to a 4:3 box. setSource chooses the kind by the .mp4 suffix and hands off to
 * loadMedia. loadMedia destroys and removes the old children before adding the new one. pauseAll,
 * resumeAll and destroyAll pass a lifecycle call to every child through forEachPlayable.
 */
package com.calverex.smart.activator.ui.kit.viewutil

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

class GifOrVideoPlayView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Lifecycle calls the container forwards to its children; every child added here must
     * implement it.
     */
    interface PlayableView {
        fun pause()
        fun resume()
        fun onDestroy()
    }

    /**
     * 对所有子控件执行操作（子控件必须是 PlayableView）
     */
    private fun forEachPlayable(action: (PlayableView) -> Unit){

        // Each child is cast, so a child that is not a PlayableView throws ClassCastException.
        repeat(childCount) { i -> action(getChildAt(i) as PlayableView) }

    }
    /**
     * 销毁所有控件
     */
    fun destroyAll() {
        forEachPlayable(DestroyAction)
    }

    /**
     * 暂停所有控件
     */
    fun pauseAll() {

        forEachPlayable(PauseAction)

    }

    /**
     * 恢复所有控件
     */
    fun resumeAll() {
        forEachPlayable(ResumeAction)
    }

    // 高度固定为宽度的 3/4
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer division truncates: a width of 1001 gives 3003 / 4 = 750. The parent's height
        // mode is kept, so under AT_MOST this height is only an upper bound.
        val height = width * 3 / 4
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
        )
    }

    /**
     * 加载视频， 如果视频地址为空，则加载gif
     *
     * @param url         gif地址
     * @param videoUrl      视频地址
     */
    fun loadMedia(url: String?, videoUrl: String?) {

        // Destroying first lets a VideoPlayView release its download manager and stop its timer
        // before it is detached.
        destroyAll()
        removeAllViews()
        // A null or empty videoUrl selects the gif branch; if url is also null, nothing is added.
        if (TextUtils.isEmpty(videoUrl)) {
            url?.let { source->
                val gifPlayView = GifPlayView(
                    context
                )
                gifPlayView.setSource(source)
                addView(gifPlayView)
            }
        } else {
            videoUrl?.let { source->
                val videoPlayView = VideoPlayView(
                    context
                )
                videoPlayView.setSource(source)
                addView(videoPlayView)
            }
        }
    }
    /**
     * Adds a GifPlayView without destroying or removing the current children, so it sits beside
     * any media already shown.
     */
    fun showImage(imagePath: String) {
        val gifPlayView = GifPlayView(context)
        gifPlayView.setSource(imagePath)
        addView(gifPlayView)
    }

    fun setSource(url: String) {
        if (url.endsWith(".mp4")) {
            // The suffix test is case-sensitive, so clip.mp4 goes to the video branch while
            // clip.MP4 goes to the gif branch.
            loadMedia("", url)
        } else {
            loadMedia(url, "")
        }
    }
}
