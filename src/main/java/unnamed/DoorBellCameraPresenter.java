/*
 * Drives the doorbell playback page from the device's cached data points and a single P2P session.
 * loadData checks the P2P object, the online state and sd_status, and only a usable card leads to
 * connect. A successful connect sets connected and queries the chosen day. The calendar's
 * listeners feed chooseDay and queryMonth, which reuse the session while connected and otherwise
 * fall back to loadData or an empty month. playState follows one piece at a time: queryDay stops
 * it, playTimePiece starts it, and the play button and page pause toggle it. onDestroy ends the
 * calendar, playback and session together.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.playback.bean.RecordInfoBean;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.camera.doorbellpanel.view.IDoorBellCameraPlaybackView;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The doorbell's playback page's presenter: the doorbell's SD card (its sd_status as the storage
 * card page reads it: none or 5 no card, 4 formatting, 1 and 3 usable, any other asks to format),
 * then over its P2P session the chosen day's recorded pieces (today at first; the calendar gives
 * the month's days with recordings), a piece played, paused and resumed, and the screen mode.
 */
public class DoorBellCameraPresenter {
    private final Context context;
    private final String devId;
    private final IDoorBellCameraPlaybackView view;
    /**
     * Null when the IPC core or the device bean was missing at construction; loadData stops before
     * connect in that case.
     */
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final CalendarManager calendarManager;
    /**
     * Set true only by a successful connect and cleared in onDestroy; chooseDay and queryMonth
     * branch on it.
     */
    private boolean connected;
    /** 0 nothing played, 1 paused, 2 playing (the view's values). */
    private int playState;
    private boolean portrait = true;
    /**
     * Marks that onPause, not the user, paused the piece, so onResume resumes only in that case.
     */
    private boolean pausedByPage;

    public DoorBellCameraPresenter(Context context, String devId, IDoorBellCameraPlaybackView view) {
        this.context = context;
        this.devId = devId;
        this.view = view;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        // The session object is made only for a device the home data cache knows.
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        this.calendarManager = new CalendarManager(context, context.getResources().getDisplayMetrics().widthPixels);
        calendarManager.setOnChooseListener((year, month, day, outOfRange, index1, index2) -> {
            // The selection is stored before chooseDay, which reads the day back from the calendar
            // to show and query it.
            calendarManager.setCurrentSelectedDay(year, month, day);
            calendarManager.dismiss();
            chooseDay();
        });
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onPreMonthClick(int year, int month) {
                // Each month shift asks the doorbell again for that month's recording days.
                queryMonth(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                queryMonth(year, month);
            }

            @Override
            public void onTodayClick() {
                // Today resets the selection to the current day and then loads it as any chosen
                // day.
                calendarManager.resetSelectCurrentDay();
                chooseDay();
            }
        });
    }

    private DeviceBean deviceBean() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public String getDeviceName() {
        DeviceBean bean = deviceBean();
        return bean == null ? "" : bean.getName();
    }

    public int getSdkProvider() {
        return CameraConstant.getSdkProvider(deviceBean());
    }

    /** The chosen day, "yyyy-MM-dd". */
    public String getCurrentDayText() {
        return calendarManager.getChooseDayString2();
    }

    /** The SD card's state, then the chosen day's pieces. */
    public void loadData() {
        DeviceBean bean = deviceBean();
        if (cameraP2P == null || !bean.getIsOnline()) {
            view.showQueryError(context.getString(R.string.camera_panel_offline), false);
            return;
        }
        Object status = dpValue("sd_status");
        // A missing sd_status counts as 5, no card; a value such as "3" parses to 3 and leads to
        // connect.
        int sdStatus = status == null ? 5 : Integer.parseInt(String.valueOf(status));
        if (sdStatus == 5) {
            view.showQueryError(context.getString(R.string.camera_panel_no_sd_card), true);
        } else if (sdStatus == 4) {
            view.showLoadingState(0, R.string.camera_panel_sd_formatting);
        } else if (sdStatus != 1 && sdStatus != 3) {
            view.showFormatSDCardDialog();
        } else {
            connect();
        }
    }

    private void connect() {
        view.showLoadingState(0, R.string.camera_panel_connecting);
        // On failure connected stays false, so a later day choice runs the whole loadData check
        // again.
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                queryDay();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.showQueryError(context.getString(R.string.camera_panel_connect_failed), false);
            }
        });
    }

    private void chooseDay() {
        view.updateDayText(calendarManager.getChooseDayString2());
        // With a session the day is queried directly; without one the card and online checks are
        // repeated first.
        if (connected) {
            queryDay();
        } else {
            loadData();
        }
    }

    private void queryDay() {
        // Playback is stopped before a new day's pieces load, so playState is back to 0 for the
        // new list.
        stopPlayBack();
        view.showLoadingState(0, R.string.camera_pb_loading);
        cameraP2P.queryRecordTimeSliceByDay(calendarManager.getCurYear(), calendarManager.getCurMonth(), calendarManager.getCurDay(),
                new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        // Empty data or a bean with no items gives an empty list, which shows the
                        // no-recording error rather than an empty list.
                        RecordInfoBean bean = TextUtils.isEmpty(data) ? null : JSON.parseObject(data, RecordInfoBean.class);
                        List<TimePieceBean> pieces = bean == null || bean.getItems() == null ? new ArrayList<>() : bean.getItems();
                        if (pieces.isEmpty()) {
                            view.showQueryError(context.getString(R.string.camera_panel_no_recording), false);
                            return;
                        }
                        view.showTimeList();
                        view.updateTimePieces(pieces);
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        // A failed query shows the error view with an empty message.
                        view.showQueryError("", false);
                    }
                });
    }

    /** The calendar, with the shown month's days that have recordings. */
    public void calendManagerShow() {
        queryMonth(calendarManager.getCurYear(), calendarManager.getCurMonth());
    }

    private void queryMonth(final int year, final int month) {
        // Without a session the calendar gets an empty map and no day is marked as having
        // recordings.
        if (!connected) {
            calendarManager.addUsableDays(Collections.emptyMap());
            return;
        }
        // The query flag is cleared in both callbacks, on success and on failure.
        calendarManager.setQuery(true);
        cameraP2P.queryRecordDaysByMonth(year, month, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                calendarManager.setQuery(false);
                List<String> days = new ArrayList<>();
                // Days are read from the "dataDays" array of the reply; an empty reply or a
                // missing array gives an empty day list.
                JSONArray dataDays = TextUtils.isEmpty(data) ? null : JSON.parseObject(data).getJSONArray("dataDays");
                if (dataDays != null) {
                    for (int i = 0; i < dataDays.size(); i++) {
                        days.add(dataDays.getString(i));
                    }
                }
                // The key is a four-digit year followed by a two-digit month, so month 5 becomes
                // "05" after the year.
                calendarManager.addUsableDays(Collections.singletonMap(String.format(Locale.US, "%04d%02d", year, month), days));
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(Collections.emptyMap());
            }
        });
    }

    public void playTimePiece(TimePieceBean piece) {
        view.showLoadingState(0, R.string.camera_pb_loading);
        // The piece's start time is passed both as the range start and as the play position, so
        // playback begins at the piece's start.
        cameraP2P.startPlayBack(piece.getStartTime(), piece.getEndTime(), piece.getStartTime(), new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                // playState becomes 2 only once the doorbell confirms; a failure resets it to 0.
                playState = 2;
                view.showLoadingState(1, R.string.camera_pb_loading);
                view.showPlaybackControls();
                view.updatePlayState(playState);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                playState = 0;
                view.showPlaybackUnavailable();
            }
        }, null);
    }

    /** Pauses the playing piece, or plays the paused one again. */
    public void onPlayButtonClick() {
        // With playState 0 nothing happens, since no piece is open to pause or resume.
        if (playState == 2) {
            // Pause and resume pass no callback; the state and view change at once, without
            // waiting for the doorbell.
            cameraP2P.pausePlayBack(null);
            playState = 1;
            view.updatePlayState(playState);
        } else if (playState == 1) {
            cameraP2P.resumePlayBack(null);
            playState = 2;
            view.updatePlayState(playState);
        }
    }

    private void stopPlayBack() {
        // The stop call is sent only while a piece is playing or paused.
        if (playState != 0) {
            cameraP2P.stopPlayBack(null);
            playState = 0;
        }
    }

    /** Formats the SD card (the doorbell's sd_format). */
    public void formatSDcard() {
        // A doorbell whose schema has no sd_format receives nothing.
        SchemaBean s = schema("sd_format");
        if (s == null) {
            return;
        }
        JSONObject dps = new JSONObject();
        // The command is keyed by the data point's schema id, not its code, with the value true.
        dps.put(s.id, true);
        ThingHomeSdk.newDeviceInstance(devId).publishDps(dps.toJSONString(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                IconToastUtils.showToastText(context, error);
            }

            // Success shows nothing; the card state is read again on the next loadData.
            @Override
            public void onSuccess() {
            }
        });
    }

    public void generateMonitor(Object monitor) {
        // Binding needs both a session object and a view; either one missing is ignored.
        if (cameraP2P != null && monitor != null) {
            cameraP2P.generateCameraView(monitor);
        }
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than landscape counts as portrait.
        portrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE;
        if (portrait) {
            view.portraitScreen();
        } else {
            view.fullScreen();
        }
    }

    /** In full screen a tap on the video shows or hides the bars over it. */
    public void videoViewClick() {
        if (!portrait) {
            // Each tap flips the bars between shown and hidden, using the view's current
            // visibility.
            view.screenToolBarShow(!view.isScreenOperatorVisible());
        }
    }

    /** A piece paused by the page's pause plays again. */
    public void onResume() {
        // The flag is cleared first; playState is then 1, so onPlayButtonClick resumes the piece.
        if (pausedByPage) {
            pausedByPage = false;
            onPlayButtonClick();
        }
    }

    /** A piece playing is paused while the page is away. */
    public void onPause() {
        // Only a playing piece is paused here; one the user paused keeps the flag unset and stays
        // paused on resume.
        if (playState == 2) {
            pausedByPage = true;
            onPlayButtonClick();
        }
    }

    public void onDestroy() {
        // The session is closed and connected cleared, so any later day choice goes through
        // loadData again.
        calendarManager.dismiss();
        if (cameraP2P != null) {
            stopPlayBack();
            cameraP2P.disconnect(null);
        }
        connected = false;
    }

    private SchemaBean schema(String code) {
        DeviceBean bean = deviceBean();
        // Null when the device or its schema map is missing, which formatSDcard treats as
        // unsupported.
        if (bean == null || bean.schemaMap == null) {
            return null;
        }
        // Linear search over the schema entries; the first entry whose code matches wins.
        for (SchemaBean s : bean.schemaMap.values()) {
            if (code.equals(s.code)) {
                return s;
            }
        }
        return null;
    }

    private Object dpValue(String code) {
        // The device's current cached value for the code, untyped; null when none is cached.
        return com.calverex.smart.camera.ipccamerasdk.dp.DpStaticHelper.getCurrentValue(devId, code, Object.class);
    }
}
