// Stand-in for the audio processor's native engine (library ThingAudioProcessSDK, not on this host): the
// processor ThingAudioProcessorManager hands out for a sample rate and channel count; no line of the tree
// calls a member.
package unnamed;

import com.calverex.smart.audioprocess.api.ThingAudioProcessorInterface;

public class AudioProcessorImpl implements ThingAudioProcessorInterface {
    public AudioProcessorImpl(int sampleRate, int channels) {
    }
}
