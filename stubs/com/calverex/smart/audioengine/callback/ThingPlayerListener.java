// Stand-in for the audio engine SDK's ThingPlayerListener (native engine, not on any registry): what the
// engine's playback reports; the native engine calls it, no Java line calls a member.
package com.calverex.smart.audioengine.callback;

public interface ThingPlayerListener {
}
