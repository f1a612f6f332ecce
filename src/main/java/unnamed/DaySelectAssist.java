package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.ipc.camera.panel.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The storage panel's cloud tab day bar: the selected day ("yyyy-MM-dd", the camera's today at
 * first) on the calendar button, and the previous and next day, never past the camera's today.
 */
public class DaySelectAssist {
    private static final String PATTERN = "yyyy-MM-dd";

    private final TextView dayText;
    private final TimeZone timeZone;
    private String selectedDay;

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
