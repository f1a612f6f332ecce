package com.calverex.smart.light.scene.api.callback;

/** Told when the lights start or stop following music. */
public interface ILightMusicCallback {
    void onMusicStart();

    void onMusicStop();
}
