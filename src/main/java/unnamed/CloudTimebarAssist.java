package unnamed;

import android.app.Activity;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud storage page's time ruler (CloudTimebarView, id q; the storage panel's cloud tab's, id I): the chosen day, its recorded pieces, the time being
 * played, and the select mode in which a stretch (seconds) is chosen for a download or deletion.
 */
public class CloudTimebarAssist {
    /** The shortest and longest stretch chosen in select mode (seconds). */
    private static final int SELECT_MIN = 60;
    private static final int SELECT_MAX = 600;

    private final CloudTimebarView timebarView;
    private long dayStartTime;
    private long selectStartTime;
    private long selectEndTime;
    private final List<TimePieceBean> pieces = new ArrayList<>();

    public CloudTimebarAssist(Activity activity) {
        timebarView = activity.findViewById(R.id.q);
    }

    /** The storage panel's cloud tab: its time ruler in the tab's view (id I, the one its view state drives). */
    public CloudTimebarAssist(Activity activity, android.view.View rootView) {
        timebarView = rootView.findViewById(R.id.I);
    }

    public void init(String devId, CloudTimebarView.OnBarMoveListener listener) {
        timebarView.setTimeZone(TimeUtils.getTimeZone(devId));
        timebarView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        timebarView.setSelectTimeAreaRange(SELECT_MIN, SELECT_MAX);
        timebarView.setOnBarMoveListener(listener);
        timebarView.setOnSelectedTimeListener((start, end) -> {
            selectStartTime = start;
            selectEndTime = end;
        });
    }

    public CloudTimebarView getTimebarView() {
        return timebarView;
    }

    public void updateOrientation(boolean changed, int orientation) {
        timebarView.setChangeOrientation(changed, orientation);
    }

    public void setPortrait(boolean portrait) {
        timebarView.requestLayout();
    }

    /** The chosen day (its start, seconds). */
    public void setDayStartTime(long startTime) {
        dayStartTime = startTime;
        timebarView.setCurrentTimeConfig(startTime * 1000);
    }

    /** The day's pieces, the ruler at the first played one (seconds). */
    public void setTimePieces(List<TimePieceBean> timePieces, long startTime) {
        pieces.clear();
        if (timePieces != null) {
            pieces.addAll(timePieces);
        }
        timebarView.setRecordDataExistTimeClipsList(new ArrayList<>(pieces));
        setCurrentTime(startTime * 1000);
    }

    /** The AI events' pieces (those the chosen tags keep) are drawn with the day's pieces. */
    public void setAITimePieces(List<AITimePieceBean> aiPieces) {
        List<TimePieceBean> all = new ArrayList<>(pieces);
        if (aiPieces != null) {
            for (AITimePieceBean ai : aiPieces) {
                TimePieceBean piece = new TimePieceBean();
                piece.setStartTime(ai.getStartTime());
                piece.setEndTime(ai.getEndTime());
                piece.setEvent(true);
                all.add(piece);
            }
        }
        timebarView.setRecordDataExistTimeClipsList(all);
    }

    /** The time being played (milliseconds). */
    public void setCurrentTime(long millis) {
        timebarView.setCurrentTimeInMillisecond(millis);
        if (!timebarView.isSelectTimeArea()) {
            selectStartTime = millis / 1000;
            selectEndTime = selectStartTime + SELECT_MIN;
        }
    }

    /** Back to the start of the chosen day's first piece. */
    public void resetTimebar() {
        long start = pieces.isEmpty() ? dayStartTime : pieces.get(0).getStartTime();
        setCurrentTime(start * 1000);
    }

    public void setSelectMode(boolean select) {
        timebarView.showSelectTimeArea(select);
    }

    public boolean isSelectMode() {
        return timebarView.isSelectTimeArea();
    }

    public long getSelectStartTime() {
        return selectStartTime;
    }

    public long getSelectEndTime() {
        return selectEndTime;
    }
}
