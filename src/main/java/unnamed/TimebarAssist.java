package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.timerrulerview.PlayBackTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The storage panel's SD card tab time ruler (PlayBackTimebarView, id I; CloudTimebarAssist's twin):
 * the chosen day, its recorded pieces with the one playing, the time being played, and the download
 * mode in which a stretch is chosen on the ruler (its start and end, as the ruler's drag tells them).
 */
public class TimebarAssist {
    private final PlayBackTimebarView timeBar;
    private long currentTime;
    private long downloadStart;
    private long downloadEnd;

    public TimebarAssist(Activity activity, View rootView, String devId, boolean supportAov, PlayBackTimebarView.OnBarMoveListener listener) {
        timeBar = rootView.findViewById(R.id.I);
        timeBar.setUnitMode(ThingTimelineUnitMode.Mode_600);
        timeBar.setOnBarMoveListener(listener);
        timeBar.setTimeZone(TimeUtils.getTimeZone(devId));
        timeBar.setOnSelectedTimeListener((start, end) -> {
            downloadStart = start;
            downloadEnd = end;
        });
        timeBar.setSupportAov(supportAov);
    }

    public PlayBackTimebarView getTimeBar() {
        return timeBar;
    }

    /** The ruler back at the time being played (after a seek that did not happen). */
    public void refreshTimeline() {
        timeBar.setCurrentTimeInMillisecond(currentTime);
    }

    /** Download mode: a stretch of 10 s to 10 min is chosen on the ruler; leaving it clears the stretch. */
    public void setDownloadMode(boolean download) {
        timeBar.showSelectTimeArea(download);
        if (download) {
            timeBar.setSelectTimeAreaRange(10, 600);
        } else {
            downloadStart = 0;
            downloadEnd = 0;
        }
    }

    /** The ruler is choosing a stretch, so the page's other actions wait. */
    public boolean isBusy() {
        return timeBar.isSelectTimeArea();
    }

    /** The day's pieces with the one playing (null: none), the ruler at the time given (milliseconds). */
    public void setTimeRuler(List<TimePieceBean> pieces, TimePieceBean current, long time) {
        timeBar.setRecordDataExistTimeClipsList(pieces == null ? new ArrayList<>() : pieces, current);
        if (current != null) {
            setCurrentTime(time);
        }
    }

    /** The chosen day (the moment of its start, milliseconds). */
    public void setSelectedTime(long dayTime) {
        timeBar.setCurrentTimeConfig(dayTime);
        currentTime = dayTime;
    }

    public void setCurrentTime(long millis) {
        currentTime = millis;
        timeBar.setCurrentTimeInMillisecond(millis);
    }

    public void onConfigurationChanged(Configuration configuration) {
        timeBar.setChangeOrientation(true, configuration.orientation);
        timeBar.setHFullScreen(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public long getDownloadStart() {
        return downloadStart;
    }

    public long getDownloadEnd() {
        return downloadEnd;
    }
}
