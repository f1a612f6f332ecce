package com.calverex.smart.rnplugin.trctthirdmusiccontrol;

import com.facebook.react.bridge.Callback;

/** The music control module as a panel's JavaScript calls it. */
public interface ITRCTThirdMusicControlSpec {
    void isMusicActive(Callback success, Callback error);

    void pausePlayMusic(Callback success, Callback error);

    void skipToNextMusic(Callback success, Callback error);

    void skipToPreviousMusic(Callback success, Callback error);

    void startPlayMusic(Callback success, Callback error);
}
