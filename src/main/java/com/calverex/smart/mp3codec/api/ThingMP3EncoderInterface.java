package com.calverex.smart.mp3codec.api;

/** An MP3 encoder (ThingMP3CodecManager.createMP3Encoder); no line of the tree calls a member. */
public interface ThingMP3EncoderInterface {
}
