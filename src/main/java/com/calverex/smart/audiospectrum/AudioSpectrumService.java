/*
 * Service that builds audio spectrum instances from either a file path or an existing MediaPlayer,
 * passing the Context along to AudioSpectrumInstanceImpl.
 */
package com.calverex.smart.audiospectrum;

import android.content.Context;
import android.media.MediaPlayer;

import com.calverex.smart.audiospectrum.api.AbsAudioSpectrumService;
import com.calverex.smart.audiospectrum.api.IAudioSpectrumInstance;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.AudioSpectrumInstanceImpl;

@ThingService
public class AudioSpectrumService extends AbsAudioSpectrumService {

    public AudioSpectrumService() {}

    /**
     * Each call constructs a new instance; nothing is cached or shared between calls.
     */
    @Override
    public IAudioSpectrumInstance createSpectrumFromPath(Context context, String path) {
        return new AudioSpectrumInstanceImpl(context,path);
    }

    @Override
    public IAudioSpectrumInstance createSpectrumFromPlayer(Context context, MediaPlayer mediaPlayer) {
        return new AudioSpectrumInstanceImpl(context, mediaPlayer);
    }
}
