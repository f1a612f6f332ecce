package com.calverex.smart.audiofilerecorder.api;

/** A recorder of audio into a file (ThingAudioFileRecorderManager.createAudioFileRecorder); no line of the tree calls a member. */
public interface ThingAudioFileRecorderInterface {
}
