// Stand-in for the P2P file transfer SDK's ThingP2pFileTransSDKListener (native SDK, not on any registry):
// what the SDK reports; its native side calls it, no Java line calls a member.
package com.calverex.smart.p2pfiletrans.callback;

public interface ThingP2pFileTransSDKListener {
}
