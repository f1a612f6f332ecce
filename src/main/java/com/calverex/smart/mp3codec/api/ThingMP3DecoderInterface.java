package com.calverex.smart.mp3codec.api;

/** An MP3 decoder (ThingMP3CodecManager.createMP3Decoder); no line of the tree calls a member. */
public interface ThingMP3DecoderInterface {
}
