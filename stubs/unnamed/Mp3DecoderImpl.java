// Stand-in for the MP3 codec's native decoder (library ThingMP3CodecSDK, not on this host): the decoder
// ThingMP3CodecManager hands out; no line of the tree calls a member.
package unnamed;

import com.calverex.smart.mp3codec.api.ThingMP3DecoderInterface;

public class Mp3DecoderImpl implements ThingMP3DecoderInterface {
}
