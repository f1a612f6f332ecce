package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times of the alarm notification settings: a one-off do-not-disturb period's end, in seconds. */
public final class ServiceLinkHelper {

    private ServiceLinkHelper() {
    }

    private static long seconds(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return -1;
        }
        try {
            return Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the end time (seconds) is still to come. */
    public static boolean isNotExpired(String endTimeStamp) {
        long end = seconds(endTimeStamp);
        return end > 0 && end * 1000 > System.currentTimeMillis();
    }

    public static boolean isValidEndTime(String endTimeStamp) {
        return isNotExpired(endTimeStamp);
    }

    /** The end time (seconds) as the phone shows times: the time alone today, else with the date. */
    public static String formatTime(Context context, String endTimeStamp) {
        long end = seconds(endTimeStamp);
        if (end <= 0) {
            return "";
        }
        Date date = new Date(end * 1000);
        String time = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? time : "MM-dd " + time, Locale.getDefault()).format(date);
    }

    public static String formatEndTime(Context context, String endTimeStamp) {
        return formatTime(context, endTimeStamp);
    }

    /**
     * Opens the phone and SMS alarm service's page (the given address, else the store's pay page,
     * which the billing stand-in does not have).
     */
    public static void open(Context context, String url) {
        String address = TextUtils.isEmpty(url) ? com.calverex.smart.standin.StandInBilling.payUrl() : url;
        if (context == null || TextUtils.isEmpty(address)) {
            return;
        }
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("Uri", address);
        Router.open(context, "thingweb", extras);
    }

    /** The service banner is hidden once closed, or when neither phone nor SMS alarms are offered. */
    public static boolean shouldHideBanner(Context context) {
        return AlarmTipHelper.isTipClosed()
                || (!NoDisturbPrefs.isAlarmPhoneAvailable() && !NoDisturbPrefs.isAlarmSmsAvailable());
    }
}
