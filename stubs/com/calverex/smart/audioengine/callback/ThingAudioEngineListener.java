// Stand-in for the audio engine SDK's ThingAudioEngineListener (native engine, not on any registry): engine events; the callers override none.
package com.calverex.smart.audioengine.callback;

public interface ThingAudioEngineListener {
}
