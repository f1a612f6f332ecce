package com.calverex.smart.camera.audiomanager.recorder.bean;

/** One block of the recorder's 16-bit PCM samples. */
public class AudioBlock {
    private final short[] samples;

    public AudioBlock(short[] samples) {
        this.samples = samples;
    }

    /**
     * The block's peak in decibels: 20 log10 of its largest absolute sample, 0 for silence (a full-scale
     * 16-bit peak is about 90), the scale the voice page's wave is drawn on.
     */
    public double maxAmplitude() {
        int max = 0;
        for (short sample : samples) {
            max = Math.max(max, Math.abs(sample));
        }
        return max == 0 ? 0 : 20 * Math.log10(max);
    }
}
