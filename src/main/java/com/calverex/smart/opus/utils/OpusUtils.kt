/*
 * Wraps a native Opus codec library in a lazily created, process-wide singleton. Creating the
 * instance loads the opusJni native library. The create methods return native handles as Long
 * values. Those handles are passed to decode, decodeFrame or encode, and are released with the
 * matching destroy method.
 */
package com.calverex.smart.opus.utils

class OpusUtils {
    companion object {
        @Volatile
        private var instance: OpusUtils? = null

        fun getInstance(): OpusUtils {
            // Double-checked locking: the unsynchronized check avoids locking once the instance
            // exists, and @Volatile makes the assignment visible to other threads.
            if (instance == null) {
                synchronized(OpusUtils::class.java) {
                    if (instance == null) {
                        instance = OpusUtils()
                    }
                }
            }
            return instance!!
        }
    }

    init {
        System.loadLibrary("opusJni")
    }

    external fun createDecoder(sampleRateInHz: Int, channelConfig: Int): Long
    external fun createDecoderRate(
        sampleRateInHz: Int,
        channelConfig: Int,
        bitRate: Int
    ): Long

    external fun destroyDecoder(handle: Long)
    external fun decode(handle: Long, encoded: ByteArray, lin: ShortArray, frameSize: Int): Int
    external fun decodeFrame(handle: Long, encoded: ByteArray, channelConfig: Int, frameSize: Int): ByteArray?
    external fun createEncoder(sampleRateInHz: Int, channelConfig: Int, complexity: Int): Long
    external fun createEncoderRate(
        sampleRateInHz: Int,
        channelConfig: Int,
        bitRate: Int,
        complexity: Int,
        applicationType: Int
    ): Long

    external fun destroyEncoder(handle: Long)
    external fun encode(handle: Long, lin: ShortArray, offset: Int, encoded: ByteArray): Int
}
