/*
 * Copies one audio frame's bytes and buffer info into another frame and leaves the target ready to
 * read; release has nothing to free.
 */
package unnamed

import com.calverex.smart.transcode.render.audioprocess.AudioProcessor

class BufferCopyProcessor : AudioProcessor {

    override fun a(inputFrame: AudioFrame, outputFrame: AudioFrame) {
        //1.判断源帧与目标帧的缓冲区是否存在
        if (inputFrame.buffer != null && outputFrame.buffer != null) {
            //2.复制源帧缓冲区数据到目标帧
            outputFrame.buffer!!.put(inputFrame.buffer)
            //3.切换为读模式
            outputFrame.buffer!!.flip()

            //4.源帧音频相关的参量更新到目标帧
            outputFrame.bufferInfo.offset = 0
            outputFrame.bufferInfo.size = inputFrame.bufferInfo.size
            outputFrame.bufferInfo.presentationTimeUs = inputFrame.bufferInfo.presentationTimeUs
            outputFrame.bufferInfo.flags = inputFrame.bufferInfo.flags
            return
        }

        // Reached when either frame's buffer is null; nothing is copied in that case.
        throw IllegalArgumentException("Source or target frame doesn't have a buffer, cannot process it!")
    }

    override fun release() {
    }
}
