// Stand-in for the transcode library's AudioProcessorImpl (served by no registry): converts 16-bit PCM
// frames from one channel count and sample rate to another (channels averaged down or repeated up,
// samples linearly interpolated), as AudioProcessorFactory asks when the two formats differ.
package com.calverex.smart.transcode.render.audioprocess;

import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import unnamed.AudioFrame;

public class AudioProcessorImpl implements AudioProcessor {
    private final int sourceChannels;
    private final int sourceRate;
    private final int targetChannels;
    private final int targetRate;

    public AudioProcessorImpl(int sourceChannels, int sourceRate, int targetChannels, int targetRate) {
        this.sourceChannels = sourceChannels;
        this.sourceRate = sourceRate;
        this.targetChannels = targetChannels;
        this.targetRate = targetRate;
    }

    @Override
    public void a(AudioFrame inputFrame, AudioFrame outputFrame) {
        if (inputFrame.buffer == null || outputFrame.buffer == null) {
            throw new IllegalArgumentException("Source or target frame doesn't have a buffer, cannot process it!");
        }
        ShortBuffer source = inputFrame.buffer.order(ByteOrder.nativeOrder()).asShortBuffer();
        outputFrame.buffer.order(ByteOrder.nativeOrder());
        int inFrames = source.remaining() / sourceChannels;
        int outFrames = (int) ((long) inFrames * targetRate / sourceRate);
        for (int frame = 0; frame < outFrames; frame++) {
            double position = (double) frame * sourceRate / targetRate;
            int first = (int) position;
            int second = Math.min(first + 1, inFrames - 1);
            double fraction = position - first;
            for (int channel = 0; channel < targetChannels; channel++) {
                double a = sample(source, first, channel);
                double b = sample(source, second, channel);
                outputFrame.buffer.putShort((short) Math.round(a + (b - a) * fraction));
            }
        }
        inputFrame.buffer.position(inputFrame.buffer.limit());
        outputFrame.buffer.flip();
        outputFrame.bufferInfo.set(0, outputFrame.buffer.limit(), inputFrame.bufferInfo.presentationTimeUs,
                inputFrame.bufferInfo.flags);
    }

    /** A target channel's sample of a source frame: the mean of all source channels when mixing down. */
    private double sample(ShortBuffer source, int frame, int channel) {
        int start = source.position() + frame * sourceChannels;
        if (targetChannels < sourceChannels) {
            double sum = 0;
            for (int c = 0; c < sourceChannels; c++) {
                sum += source.get(start + c);
            }
            return sum / sourceChannels;
        }
        return source.get(start + Math.min(channel, sourceChannels - 1));
    }

    @Override
    public void release() {
    }
}
