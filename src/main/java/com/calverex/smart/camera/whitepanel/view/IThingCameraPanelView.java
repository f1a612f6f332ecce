/*
 * Declares the calls a presenter makes on the camera panel page: loading and playing state, the
 * live or playback mode, the recording timeline and the calendar of days, readings such as
 * temperature, humidity and signal, talk and mute state, the title, upgrades, and error and
 * no-network notices. Only two members return something to the presenter: isScreenOperatorVisible
 * gives a flag and getCalendarManager gives the page's calendar manager. All the others are
 * one-way updates from the presenter to the page.
 */
package com.calverex.smart.camera.whitepanel.view;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;

import java.util.List;
import java.util.Map;

/** The camera panel page, as its presenter drives it. */
public interface IThingCameraPanelView {
    void updateTimebarDay(String day);

    /** 0 loading with the message, 1 playing, 2 an error with the message. */
    void setLoadingState(int status, String msg);

    void showHumidity(String humidity);

    void setQualityLevel(int messageId);

    void setSelectedDay(int year, int month, int day);

    void updateRecordTime(String totalTime);

    void showPtzControl();

    void onPlayModeChanged(ICameraP2P.PLAYMODE mode);

    void showTemperature(String temperature);

    void showSignal(String signal);

    void setTalkBackStatusFullScreen(boolean flag);

    boolean isScreenOperatorVisible();

    void openBellTypeActivity();

    void setTitle(String title);

    void updateMuteState(int mute, boolean frontEnd);

    void showUpgradeDialog(String info, UpgradeInfoBean upgradeInfoBean);

    void onScreenModeChanged(boolean isPortrait);

    void noDeviceOnline();

    void refreshCalendar();

    void onPlaybackError(int msg, int errorCode);

    void showPlaybackView();

    void screenToolBarShow(boolean show);

    void stopRecordRefresh();

    void updatePlayUIStatus(boolean isPlaying);

    void updateTimerRuler(List<TimePieceBean> beanList, long currentTime);

    void showErrorMsg(int msg);

    CalendarManager getCalendarManager();

    void showDirectView();

    void setUsableDays(Map<String, List<String>> map);

    void showNoNetwork(int msg);
}
