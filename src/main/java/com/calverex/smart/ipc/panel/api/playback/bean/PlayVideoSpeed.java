package com.calverex.smart.ipc.panel.api.playback.bean;

/** A playback speed set on the camera, and whether the camera took it. */
public class PlayVideoSpeed {
    public enum Speed {
        THING_SPEED_05TIMES, THING_SPEED_10TIMES, THING_SPEED_15TIMES, THING_SPEED_20TIMES, THING_SPEED_40TIMES,
        THING_SPEED_80TIMES, THING_SPEED_160TIMES, THING_SPEED_320TIMES
    }

    private final boolean success;
    private final Speed speed;

    public PlayVideoSpeed(boolean success, Speed speed) {
        this.success = success;
        this.speed = speed;
    }

    public boolean isSuccess() {
        return success;
    }

    public Speed getSpeed() {
        return speed;
    }
}
