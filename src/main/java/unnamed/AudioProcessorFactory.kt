/*
 * Picks the audio processor for a source and target MediaFormat. A plain BufferCopyProcessor is
 * used when either format is null, lacks a sample rate or channel count, or already matches the
 * other. Otherwise an AudioProcessorImpl is given both formats' channel counts and sample rates.
 */
package unnamed

import android.media.MediaFormat
import com.calverex.smart.transcode.render.audioprocess.AudioProcessor
import com.calverex.smart.transcode.render.audioprocess.AudioProcessorImpl

class AudioProcessorFactory {

    fun createAudioProcessor(
        sourceMediaFormat: MediaFormat?,
        targetMediaFormat: MediaFormat?
    ): AudioProcessor {
        // Each containsKey check runs before any getInteger call, because getInteger throws when a
        // key is absent. For example, 44100 Hz stereo to 44100 Hz stereo takes the copy path,
        // while 48000 Hz to 44100 Hz does not.
        return if (sourceMediaFormat == null || targetMediaFormat == null ||
            !sourceMediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ||
            !targetMediaFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ||
            !sourceMediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ||
            !targetMediaFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ||
            (sourceMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) == targetMediaFormat.getInteger(
                MediaFormat.KEY_SAMPLE_RATE
            ) &&
                    sourceMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == targetMediaFormat.getInteger(
                MediaFormat.KEY_CHANNEL_COUNT
            ))
        ) {
            BufferCopyProcessor()
        } else {
            AudioProcessorImpl(
                sourceMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                sourceMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                targetMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
                targetMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            )
        }
    }
}
