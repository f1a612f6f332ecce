package unnamed;

import android.content.Context;
import android.media.MediaPlayer;

import com.calverex.smart.audiospectrum.api.IAudioSpectrumInstance;

/** The spectrum of an audio file (by path) or of a playing MediaPlayer; it keeps its source. */
public class AudioSpectrumInstanceImpl implements IAudioSpectrumInstance {
    private final Context context;
    private final String path;
    private final MediaPlayer mediaPlayer;

    public AudioSpectrumInstanceImpl(Context context, String path) {
        this.context = context;
        this.path = path;
        this.mediaPlayer = null;
    }

    public AudioSpectrumInstanceImpl(Context context, MediaPlayer mediaPlayer) {
        this.context = context;
        this.path = null;
        this.mediaPlayer = mediaPlayer;
    }
}
