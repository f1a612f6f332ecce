package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CenterLayoutManager;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudDayListAdapter;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;

import java.util.List;

/**
 * The cloud storage page's lists under the video (id n1): the days with recordings (CloudDayListAdapter; a day's
 * tap chooses it) and the chosen day's events (TimeRangeListAdapter, the one being played marked; a tap plays it);
 * "no events" when it has none.
 */
public class CloudDayListAssist {
    private final Activity activity;
    private final ICameraCloudPresenter presenter;
    private final View root;
    private final RecyclerView dayList;
    private final RecyclerView eventList;
    private final TextView emptyView;
    private final CloudDayListAdapter dayAdapter;
    private TimeRangeListAdapter eventAdapter;
    private boolean portrait = true;

    public CloudDayListAssist(Activity activity, ICameraCloudPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.root = activity.findViewById(R.id.n1);
        this.dayList = activity.findViewById(R.id.camera_cloud_day_list);
        this.eventList = activity.findViewById(R.id.camera_cloud_event_list);
        this.emptyView = activity.findViewById(R.id.camera_cloud_event_empty);
        this.dayAdapter = new CloudDayListAdapter(activity, day -> presenter.selectCloudDay(day));
    }

    /** The events' times are shown in the camera's time zone. */
    public void init(String devId, int screenWidth) {
        dayList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        dayList.setAdapter(dayAdapter);
        eventList.setLayoutManager(new CenterLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        eventAdapter = new TimeRangeListAdapter(activity, eventList, devId, (bean, position) -> {
            presenter.playByTimeRangeData(bean);
            eventAdapter.selectPosition(position);
        });
        eventAdapter.setFlipType(CameraConfigManager.getFlipMode(devId));
        eventList.setAdapter(eventAdapter);
    }

    /** In landscape the lists give way to the video. */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        root.setVisibility(portrait ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int visibility) {
        root.setVisibility(portrait ? View.VISIBLE : visibility);
    }

    public void setDayListVisible(boolean visible) {
        dayList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateDayList(int currentPosition, List<CloudDayBean> days) {
        dayAdapter.updateData(days);
        if (currentPosition >= 0) {
            dayList.scrollToPosition(currentPosition);
        }
    }

    public void selectDay(int position) {
        dayList.scrollToPosition(position);
    }

    public void showEmptyView(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        eventList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The day's events (newest first, as the cloud lists them), the one being played (milliseconds) marked. */
    public void updateTimeRangeList(List<TimeRangeBean> ranges, List<CloudTimeRangeGroupBean> groups, long playTimestamp,
            String day) {
        eventAdapter.setData(ranges, null);
        eventAdapter.selectAtTime(playTimestamp / 1000);
    }

    /** Marks the event being played at the time (milliseconds) and brings it into view. */
    public void scrollToTime(long millis) {
        eventAdapter.selectAtTime(millis / 1000);
    }
}
