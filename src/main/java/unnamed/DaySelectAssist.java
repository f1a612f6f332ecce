package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.ipc.camera.panel.ui.R;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The storage panel's cloud tab day bar: the selected day ("yyyy-MM-dd", the camera's today at
 * first) on the calendar button, and the previous and next day, never past the camera's today. The
 * SD card tab's day bar (PlaybackFragment's) also keeps the days with recordings the camera told.
 */
public class DaySelectAssist {
    private static final String PATTERN = "yyyy-MM-dd";

    private final TextView dayText;
    private final TimeZone timeZone;
    private String selectedDay;
    private final List<PlayBackDateBean> dates = new ArrayList<>();

    public DaySelectAssist(Activity activity, View rootView, String devId) {
        dayText = rootView.findViewById(R.id.Y2);
        timeZone = TimeUtils.getDeviceTimeZone(devId);
        selectedDay = format(System.currentTimeMillis());
        showDay();
    }

    public String getSelectedDay() {
        return selectedDay;
    }

    public void setDay(CloudDayBean day) {
        if (day != null && day.getUploadDay() != null) {
            selectedDay = day.getUploadDay();
            showDay();
        }
    }

    /** The day chosen, "yyyy-MM-dd" (an empty text keeps the day). */
    public void setSelectedDay(String day) {
        if (day != null && !day.isEmpty()) {
            selectedDay = day;
            showDay();
        }
    }

    /** The days with recordings, as the camera told them for the month. */
    public void setDates(List<PlayBackDateBean> dateList) {
        dates.clear();
        if (dateList != null) {
            dates.addAll(dateList);
        }
    }

    public boolean hasDates() {
        return !dates.isEmpty();
    }

    /** The start of the chosen day (milliseconds). */
    public long getSelectedMillis() {
        return TimeUtils.parseTime(selectedDay, PATTERN, timeZone);
    }

    /** True while a later day can be chosen: the day of the moment is before the camera's today. */
    public boolean getVisibleRange(long dayMillis) {
        return !formatDay(format(dayMillis));
    }

    /** The chosen day as year, month (from 1) and day. */
    public CalendarSelection.Date getSelectedTime() {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(getSelectedMillis());
        return new CalendarSelection.Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void nextDay() {
        if (!formatDay(selectedDay)) {
            moveDay(1);
        }
    }

    public void prevDay() {
        moveDay(-1);
    }

    /** True when the day is the camera's today (or later): there is no next day to go to. */
    public boolean formatDay(String day) {
        return day != null && day.compareTo(format(System.currentTimeMillis())) >= 0;
    }

    private void moveDay(int days) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(TimeUtils.parseTime(selectedDay, PATTERN, timeZone));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        selectedDay = format(calendar.getTimeInMillis());
        showDay();
    }

    private String format(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(new Date(timeMillis));
    }

    private void showDay() {
        if (dayText != null) {
            CloudDayBean bean = new CloudDayBean();
            bean.setUploadDay(selectedDay);
            dayText.setText(bean.getMonthAndDay());
        }
    }
}
