// Stand-in for the audio file recorder's native engine (library ThingAudioFileRecorderSDK, not on this host):
// the recorder ThingAudioFileRecorderManager hands out; no line of the tree calls a member.
package unnamed;

import com.calverex.smart.audiofilerecorder.api.ThingAudioFileRecorderInterface;

public class AudioFileRecorder implements ThingAudioFileRecorderInterface {
}
