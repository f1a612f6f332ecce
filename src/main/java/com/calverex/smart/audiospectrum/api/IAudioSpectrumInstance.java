package com.calverex.smart.audiospectrum.api;

/** An audio spectrum of one source, a file or a player, made by the audio spectrum service. */
public interface IAudioSpectrumInstance {
}
