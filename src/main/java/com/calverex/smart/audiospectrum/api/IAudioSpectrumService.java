/*
 * Two ways to obtain a spectrum instance: from an audio file path or from an existing MediaPlayer.
 */
package com.calverex.smart.audiospectrum.api;

import android.content.Context;
import android.media.MediaPlayer;

public interface IAudioSpectrumService {
    public IAudioSpectrumInstance createSpectrumFromPath(Context context, String path);

    IAudioSpectrumInstance createSpectrumFromPlayer(Context context, MediaPlayer mediaPlayer);

}
