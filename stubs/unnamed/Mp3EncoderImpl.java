// Stand-in for the MP3 codec's native encoder (library ThingMP3CodecSDK, not on this host): the encoder
// ThingMP3CodecManager hands out; no line of the tree calls a member.
package unnamed;

import com.calverex.smart.mp3codec.api.ThingMP3EncoderInterface;

public class Mp3EncoderImpl implements ThingMP3EncoderInterface {
}
