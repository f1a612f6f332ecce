package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The black panel's playback ruler: the day's recorded pieces on the time ruler (OldTimebarView),
 * the day taken in the camera's time zone, touches off while the page blocks them, and a selection
 * mode (for a download) in which dragging selects a stretch of the chosen length from the current
 * time, told to the selection listener in seconds.
 */
public class CloudTimebarView extends OldTimebarView {
    public interface OnBarMoveListener extends OldTimebarView.OnBarMoveListener {
    }

    public interface OnSelectedTimeListener {
        void onDragging(long start, long end);
    }

    private TimeZone timeZone = TimeZone.getDefault();
    private OnSelectedTimeListener selectedTimeListener;
    private boolean notTouch;
    private boolean selectTimeArea;
    private int selectMinSeconds;

    public CloudTimebarView(Context context) {
        super(context);
    }

    public CloudTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ruler draws one scale, Mode_600's (the one its pages set): another mode changes nothing. */
    public void setUnitMode(ThingTimelineUnitMode mode) {
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        selectedTimeListener = listener;
    }

    /** The day shown: the day (in the camera's time zone) of the moment, in milliseconds. */
    public void setCurrentTimeConfig(long dayTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(timeZone);
        setCurrentDay(format.format(new Date(dayTime)));
        setCurrentTimeInMillisecond(dayTime);
    }

    /** True to ignore touches (while the camera sleeps). */
    public void setNotTouch(boolean notTouch) {
        this.notTouch = notTouch;
    }

    /** The ruler asks for no pieces itself (the page hands them in), so this and setCanQueryData change nothing. */
    public void setQueryNewVideoData(boolean query) {
    }

    public void setCanQueryData() {
    }

    public void showSelectTimeArea(boolean show) {
        selectTimeArea = show;
        invalidate();
    }

    public boolean isSelectTimeArea() {
        return selectTimeArea;
    }

    /** The selection's shortest and longest length, in seconds. */
    public void setSelectTimeAreaRange(int minSeconds, int maxSeconds) {
        selectMinSeconds = Math.min(minSeconds, maxSeconds);
    }

    /** The page turned; the ruler is drawn again for its new size. */
    public void setChangeOrientation(boolean changed, int orientation) {
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (notTouch) {
            return false;
        }
        boolean handled = super.onTouchEvent(event);
        if (selectTimeArea && selectedTimeListener != null && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            long start = currentTime / 1000;
            selectedTimeListener.onDragging(start, start + selectMinSeconds);
        }
        return handled;
    }
}
