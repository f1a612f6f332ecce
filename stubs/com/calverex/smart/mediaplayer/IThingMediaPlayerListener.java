// Stand-in for the camera SDK's media player listener: what the player reports.
package com.calverex.smart.mediaplayer;

public interface IThingMediaPlayerListener {
    void onPrepared(ThingMediaPlayer mp);

    void onCompletion(ThingMediaPlayer mp, int resultCode, int errorCode, String errorMessage);

    void onError(ThingMediaPlayer mp, String error);

    void onInfo(ThingMediaPlayer mp, int what);

    void onVideoSizeChanged(ThingMediaPlayer mp, ThingMediaPlayer.ThingMediaImage image);

    void onVideoFrameUpdate(ThingMediaPlayer mp, long timestamp, int from);
}
