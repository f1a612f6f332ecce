package com.calverex.smart.homearmed.camera.proxy.bean;

/** A camera card's play state: whether its live picture is playing. */
public class DeviceWrapperBean {
    private boolean play;

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
