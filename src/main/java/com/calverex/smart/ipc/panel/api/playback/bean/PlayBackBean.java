package com.calverex.smart.ipc.panel.api.playback.bean;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;

/** What is played back: the day's pieces (its events among them) and the piece now playing. */
public class PlayBackBean {
    private final List<TimePieceBean> timePieceBeans;
    private final TimePieceBean currentTimePieceBean;

    public PlayBackBean(List<TimePieceBean> timePieceBeans, TimePieceBean currentTimePieceBean) {
        this.timePieceBeans = timePieceBeans;
        this.currentTimePieceBean = currentTimePieceBean;
    }

    public List<TimePieceBean> getTimePieceBeans() {
        return timePieceBeans;
    }

    public TimePieceBean getCurrentTimePieceBean() {
        return currentTimePieceBean;
    }

    /** The day's pieces that are events (the SD card tab's event list). */
    public List<TimePieceBean> getEventTimePieceBeans() {
        List<TimePieceBean> events = new ArrayList<>();
        if (timePieceBeans != null) {
            for (TimePieceBean piece : timePieceBeans) {
                if (piece.isEvent()) events.add(piece);
            }
        }
        return events;
    }
}
