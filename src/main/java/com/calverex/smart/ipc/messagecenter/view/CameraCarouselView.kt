/*
 * Shows a list of image files in a Fresco drawee view, either one chosen item or a slideshow that
 * advances every 200 ms. setItems fills dataList, startCarousel posts showNext and sets playing,
 * and each showNext moves index forward, shows that item and posts itself again. stopCarousel
 * removes every pending post on the handler, which ends the loop. index is shared by the
 * slideshow, selectItem and getSelectedItem, and each shown item is passed to
 * onSelectedItemCallback.
 */
package com.calverex.smart.ipc.messagecenter.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.ipc.messagecenter.bean.MJPEGInfoItemBean
import java.io.File
import unnamed.FlipMode

/**
 *  Description: 定时位置显示
 */
@SuppressLint("HandlerLeak")
class CameraCarouselView : SimpleDraweeView, Handler.Callback {

    /**
     * Only ever read modulo dataList.size. With 3 items an index of 4 means dataList[1].
     */
    private var index = 0
    private var handler: SafeHandler? = null
    private var playing = false

    var onSelectedItemCallback: ((MJPEGInfoItemBean)->Unit)? = null

    private val dataList = ArrayList<MJPEGInfoItemBean>()

    private var flipType: FlipMode = FlipMode.CLOSE

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        handler = SafeHandler(context, this)
    }

    private fun showNext() {
        if (dataList.isEmpty()) {
            // An empty list ends the loop without posting again, so playing drops back to false.
            playing = false
            return
        }
        // The index moves forward before it is used, so a run starting from 0 with 3 items shows
        // dataList[1] first.
        ++index
        if (index % dataList.size >= 0 && index % dataList.size < dataList.size) {
            val item = dataList[index % dataList.size]
            setContentImage(item)

            // This step reschedules itself, so the slideshow runs until stopCarousel clears the
            // handler or the list becomes empty.
            handler?.postDelayed({
                showNext()
            }, 200)
        }
    }

    private fun setContentImage(item: MJPEGInfoItemBean) {
        setImageURI(Uri.fromFile(File(item.filePath)))
        // Fires for both slideshow frames and manual selection, so listeners see every item that
        // is shown.
        onSelectedItemCallback?.invoke(item)
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun selectItem(item: MJPEGInfoItemBean?) {
        if(item==null){
            return
        }
        // Matches with ==, so the item must equal an element of the current list, or the call does
        // nothing.
        val find: MJPEGInfoItemBean? = dataList.find { it == item }
        find?.apply {
            stopCarousel()
            // Takes the bean's own index field. From then on, getSelectedItem and the next
            // slideshow step work from that value modulo the list size.
            this@CameraCarouselView.index = find.index
            setContentImage(item)
        }
    }

    fun startCarousel() {
        if(playing){
            return
        }
        if (dataList.isNotEmpty()) {
            // Clears any queued steps before posting, so only one showNext chain runs.
            handler?.removeCallbacksAndMessages(null)
            handler?.post {
                showNext()
            }
            playing = true
        }
    }

    fun stopCarousel() {
        handler?.removeCallbacksAndMessages(null)
        playing = false
    }

    fun getSelectedItem(): MJPEGInfoItemBean? {
        if (dataList.isNotEmpty()) {
            if (index % dataList.size >= 0 && index % dataList.size < dataList.size) {
                return dataList[index % dataList.size]
            }
        }
        return null
    }

    /**
     * Returns false, so plain messages are not handled here. The view only uses posted runnables.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    /**
     * Replaces the contents without resetting index or stopping a running slideshow.
     */
    fun setItems(items: List<MJPEGInfoItemBean>) {
        dataList.clear()
        dataList.addAll(items)
    }

    fun setFlipType(flipMode: FlipMode) {
        flipType = flipMode
    }

    /**
     * Changes only the flag and does not start or stop the handler loop. Setting true while idle
     * makes startCarousel return early.
     */
    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

}
