package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudDayListAdapter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud storage page's lists under the video (id n1): the days with recordings (CloudDayListAdapter; a day's
 * tap chooses it) and the chosen day's events, each its start time, a tap playing it; "no events" when it has none.
 */
public class CloudDayListAssist {
    private final Activity activity;
    private final ICameraCloudPresenter presenter;
    private final View root;
    private final RecyclerView dayList;
    private final RecyclerView eventList;
    private final TextView emptyView;
    private final CloudDayListAdapter dayAdapter;
    private final EventAdapter eventAdapter = new EventAdapter();
    private String devId;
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

    public void init(String devId, int screenWidth) {
        this.devId = devId;
        dayList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        dayList.setAdapter(dayAdapter);
        eventList.setLayoutManager(new LinearLayoutManager(activity));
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
        if (empty) {
            eventAdapter.setEvents(null, 0);
        }
    }

    /** The day's events, the one being played (its time in milliseconds) marked. */
    public void updateTimeRangeList(List<TimeRangeBean> ranges, List<CloudTimeRangeGroupBean> groups, long playTimestamp,
            String day) {
        eventAdapter.setEvents(ranges, playTimestamp / 1000);
    }

    /** Marks the event being played at the time (milliseconds) and brings it into view. */
    public void scrollToTime(long millis) {
        int position = eventAdapter.mark(millis / 1000);
        if (position >= 0) {
            eventList.scrollToPosition(position);
        }
    }

    private class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<TimeRangeBean> events = new ArrayList<>();
        private int marked = -1;

        void setEvents(List<TimeRangeBean> list, long playSeconds) {
            events.clear();
            if (list != null) {
                events.addAll(list);
            }
            mark(playSeconds);
            notifyDataSetChanged();
        }

        int mark(long seconds) {
            int position = -1;
            for (int i = 0; i < events.size(); i++) {
                if (seconds >= events.get(i).getStartTime() && seconds <= events.get(i).getEndTime()) {
                    position = i;
                }
            }
            if (position != marked) {
                marked = position;
                notifyDataSetChanged();
            }
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(activity);
            int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TimeRangeBean event = events.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(TimeUtils.formatTime(event.getStartTime() * 1000L, devId));
            row.setSelected(position == marked);
            row.setAlpha(position == marked ? 1f : 0.7f);
            row.setOnClickListener(v -> presenter.playByTimeRangeData(event));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }
}
