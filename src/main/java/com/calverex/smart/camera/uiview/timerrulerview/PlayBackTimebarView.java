package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import unnamed.TimePieceCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * The SD card playback's time ruler (CloudTimebarView's): a drag ends on the piece the time falls in
 * (its start, end, event type, whether it is an event and whether it is always-on video); the quick
 * skip moves the time by a length; the ruler draws the same in full screen and for always-on video.
 */
public class PlayBackTimebarView extends CloudTimebarView {
    public interface OnBarMoveListener {
        void onBarMove(long startTime, long playTime, long endTime);

        void onBarActionDown();

        void onBarMoveFinish(long startTime, long endTime, long playTime, long type, boolean isEvent, int videoType);
    }

    private final List<TimePieceBean> pieces = new ArrayList<>();

    public PlayBackTimebarView(Context context) {
        super(context);
    }

    public PlayBackTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRecordDataExistTimeClipsList(List<TimePieceBean> list) {
        pieces.clear();
        if (list != null) pieces.addAll(list);
        super.setRecordDataExistTimeClipsList(list);
    }

    /** The day's pieces, with the one playing among them. */
    public void setRecordDataExistTimeClipsList(List<TimePieceBean> list, TimePieceBean current) {
        setRecordDataExistTimeClipsList(list);
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        super.setOnBarMoveListener(listener == null ? null : new OldTimebarView.OnBarMoveListener() {
            @Override
            public void onBarActionDown() {
                listener.onBarActionDown();
            }

            @Override
            public void onBarMove(long startTime, long endTime, long currentTime) {
                listener.onBarMove(startTime, currentTime, endTime);
            }

            @Override
            public void onBarMoveFinish(long startTime, long endTime, long currentTime) {
                TimePieceBean piece = TimePieceCalculator.findPieceContaining(pieces, (int) (currentTime / 1000));
                listener.onBarMoveFinish(startTime, endTime, currentTime, piece == null ? 0 : piece.getType(),
                        piece != null && piece.isEvent(), piece == null ? 0 : piece.getVideoType());
            }
        });
    }

    /** Moves the time back (true: the pages' previous button) or forward by seconds. */
    public void quickJumpTime(boolean backward, int seconds) {
        setCurrentTimeInMillisecond(currentTime + (backward ? -1 : 1) * seconds * 1000L);
    }

    public void setHFullScreen(boolean hFullScreen) {
    }

    public void setSupportAov(boolean supportAov) {
    }
}
