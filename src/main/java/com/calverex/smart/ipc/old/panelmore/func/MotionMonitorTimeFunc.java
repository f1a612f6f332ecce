/*
 * Holds a motion-monitoring time window edited through a start row and an end row. Tapping a row
 * sends that row's message code to the handler along with the row id; the handler's owner then
 * calls setTime with the same id and the chosen time, and validateAndSave checks the window and
 * writes it to the device manager. All four time fields start at -1, meaning unset, and can also
 * be loaded from strings with parseStartTime and parseEndTime. Rows display localized text, while
 * the saved value uses zero-padded "HH:mm".
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.DeviceCameraFunc;
import unnamed.DeviceItem;
import unnamed.ItemExtra;
import unnamed.CameraLogger;
import unnamed.MessageFactory;
import unnamed.SettingItemFactory;
import unnamed.TimeUtils;

public class MotionMonitorTimeFunc extends DeviceCameraFunc {

    /**
     * -1 marks unset for each of the four fields; formatTime returns "" and validateAndSave
     * returns -1 while any field is still -1.
     */
    private int startHour = -1;

    private int startMinute = -1;

    private int endHour = -1;

    private int endMinute = -1;

    /**
     * Message codes for the start and end rows, supplied by whoever owns the handler.
     */
    private int startMessageWhat;
    private int endMessageWhat;

    public MotionMonitorTimeFunc(IThingMqttCameraDeviceManager manager, int startMessageWhat, int endMessageWhat) {
        super(manager);
        this.startMessageWhat = startMessageWhat;
        this.endMessageWhat = endMessageWhat;
    }

    private String formatTime(int hour, int minute) {
        // A missing hour or minute yields "" so a half-set time is never formatted; otherwise 9
        // and 5 give "09:05".
        if (hour == -1 || minute == -1) {
            return "";
        }
        return padTwoDigits(hour) + ":" + padTwoDigits(minute);
    }

    private String formatTimeLocalized(int hour, int minute) {
        // Unlike formatTime there is no -1 check here, so unset fields reach TimeUtils as they
        // are.
        return TimeUtils.formatTime(hour, minute, AppContext.getContext());
    }

    private String padTwoDigits(int hour) {
        StringBuilder builder = new StringBuilder();
        // Only values below 10 get a leading zero: 7 gives "07", 12 stays "12".
        if (hour < 10) {
            builder.append(0);
        }
        builder.append(hour);
        return builder.toString();
    }

    @Override
    public void handleAction(String itemId, ActionType action, boolean checked, Handler handler) {
        // Only the two row ids produce a message and action type is not checked; the id travels in
        // the message, and setTime accepts the same ids.
        if ("id_end_item".equals(itemId)) {
            handler.sendMessage(MessageFactory.getMessage(endMessageWhat, itemId));
        } else if ("id_start_item".equals(itemId)) {
            handler.sendMessage(MessageFactory.getMessage(startMessageWhat, itemId));
        }
    }


    /**
     * Saves the time piece.
     *
     * @return 0 on success, -1 if a time is not set, -2 if the end time is not after the start time
     */
    public int validateAndSave() {
        if (startHour == -1 || startMinute == -1 || endHour == -1 || endMinute == -1) {
            return -1;
        }
        // End must be strictly later on the same day: 08:30 to 08:30 and 22:00 to 06:00 both
        // return -2, while 08:30 to 08:31 passes, so windows crossing midnight are rejected.
        if (endHour < startHour || (endHour == startHour && (endMinute <= startMinute))) {
            return -2;
        }
        // Reached only after both checks pass; on the -1 and -2 paths neither manager call is
        // made.
        manager.G3(true);
        // Sent as "start|end", for example "08:00|18:30".
        manager.setMotionTimePiece(getStartTime() + "|" + getEndTime());
        return 0;
    }

    public String getEndTime() {
        return formatTime(endHour, endMinute);
    }


    public String getStartTime() {
        return formatTime(startHour, startMinute);
    }

    public String getEndTimeText() {
        return formatTimeLocalized(endHour, endMinute);
    }


    public String getStartTimeText() {
        return formatTimeLocalized(startHour, startMinute);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> result = new ArrayList<>();
        result.add(SettingItemFactory.createSectionItem("", context.getString(R.string.motion_start_time_section)));
        // Both rows show the localized text, while validateAndSave sends the padded form.
        result.add(SettingItemFactory.createItem("id_start_item", context.getString(R.string.motion_start_time),
                getStartTimeText(), DeviceItem.Position.START, ItemExtra.ExtraType.NONE,true));
        result.add(SettingItemFactory.createSectionItem("", context.getString(R.string.motion_end_time_section)));
        result.add(SettingItemFactory.createItem("id_end_item", context.getString(R.string.motion_end_time),
                getEndTimeText(), DeviceItem.Position.START, ItemExtra.ExtraType.NONE,true));
        return result;
    }

    @Override
    public String getId() {
        return String.valueOf(getNameResId());
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return manager.X0();
    }

    public void setEndTime(int hourOfDay, int minute) {
        this.endHour = hourOfDay;
        this.endMinute = minute;
    }

    /**
     * Parses the end time from an "HH:mm" string; only the first two characters after the colon are used.
     *
     * @param endTime
     */
    public void parseEndTime(String endTime) {
        // "18:30" gives 18 and 30, and "18:30:00" still gives 30 because only the first part after
        // the first colon is read. "18:5" throws in substring and "18" throws on temp[1]; both are
        // logged. Because the hour is assigned first, a failing minute leaves a new hour paired
        // with the old minute.
        String[] temp = endTime.split(":");
        try {
            this.endHour = Integer.parseInt(temp[0]);
            this.endMinute = Integer.parseInt(temp[1].substring(0, 2).trim());
        } catch (NumberFormatException e) {
            CameraLogger.logError("FuncBaseMotionMonitorTimePiece", "parseInt error: " + endTime);
        } catch (IndexOutOfBoundsException e) {
            CameraLogger.logError("FuncBaseMotionMonitorTimePiece", "substring error: " + endTime);
        }
    }

    public void setStartTime(int hourOfDay, int minute) {
        this.startHour = hourOfDay;
        this.startMinute = minute;
    }

    public void parseStartTime(String startTime) {
        // The whole minute part is parsed, so "08:30 " with a trailing space fails. Only
        // NumberFormatException is caught here: a string with no colon makes temp[1] throw
        // ArrayIndexOutOfBoundsException to the caller.
        String[] temp = startTime.split(":");
        try {
            this.startHour = Integer.parseInt(temp[0]);
            this.startMinute = Integer.parseInt(temp[1]);
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Uses the same row ids as handleAction; any other id leaves both times unchanged.
     */
    public void setTime(String pieceItemId, int hourOfDay, int minute) {
        if ("id_start_item".equals(pieceItemId)) {
            setStartTime(hourOfDay, minute);
        } else if ("id_end_item".equals(pieceItemId)) {
            setEndTime(hourOfDay, minute);
        }
    }


}
