package com.calverex.smart.camera.ipccamerasdk.p2p;

/** A camera's P2P session; its play modes: the live picture (0) and the recorded playback (1). */
public interface ICameraP2P {
    enum PLAYMODE {
        LIVE(0), PLAYBACK(1);

        private final int value;

        PLAYMODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
