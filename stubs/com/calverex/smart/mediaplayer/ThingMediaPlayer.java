// Stand-in for the camera SDK's media player, a native decoder and renderer of the
// camera's recordings that no registry serves. This host has no such decoder: preparing a source
// reports an error to the listeners, and no frame is ever rendered.
package com.calverex.smart.mediaplayer;

import java.util.ArrayList;
import java.util.List;

public class ThingMediaPlayer {
    /** A frame update that comes from rendering a frame. */
    public static final int FRAME_REFRESH_FROM_RENDER = 1;

    /** A decoded picture's size. */
    public static class ThingMediaImage {
        public final int width;
        public final int height;

        public ThingMediaImage(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final List<IThingMediaPlayerListener> listeners = new ArrayList<>();
    private String dataSource;

    public void createMediaPlayer() {
    }

    public void regesiterMediaPlayerListener(IThingMediaPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegesiterMediaPlayerListener(IThingMediaPlayerListener listener) {
        listeners.remove(listener);
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public void asyncPrepare() {
        String error = dataSource == null ? "no data source" : "no media decoder on this host";
        for (IThingMediaPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onError(this, error);
        }
    }

    public void startPlay() {
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    public void setDisplayWindow(Object surface) {
    }

    public void setVideoScreen(int width, int height) {
    }

    public void destroyMediaPlayer() {
        listeners.clear();
    }
}
