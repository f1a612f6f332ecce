package com.calverex.smart.audioprocess.api;

/** An audio processor for one sample rate and channel count (ThingAudioProcessorManager.createAudioProcessor); no line of the tree calls a member. */
public interface ThingAudioProcessorInterface {
}
