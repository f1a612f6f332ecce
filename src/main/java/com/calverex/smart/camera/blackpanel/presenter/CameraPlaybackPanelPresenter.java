/*
 * Runs a camera's recorded-video playback screen. It passes user actions from the view to the
 * playback model, and it turns the model's results, which come later as Handler messages to
 * handleMessage, into view updates. A typical run: onResume sets playback mode, handleSDState
 * checks storage and the connection, a by-day query follows, then
 * handlePlaybackDataByDayCallbackSucc picks a time piece and starts playback, and timestamp
 * messages move playback from piece to piece. A calendar manager lets the user pick days and
 * months; each pick stops playback and queries again. Flags held in fields carry state from a user
 * call to the message that answers it, and onDestroy empties the message queue.
 */
package com.calverex.smart.camera.blackpanel.presenter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.callback.RecordCallback;
import com.calverex.smart.camera.base.pad.FakeConfigurator;
import com.calverex.smart.camera.base.utils.CameraUIThemeUtils;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.blackpanel.listener.OnReConnectListener;
import com.calverex.smart.camera.blackpanel.model.INewUICameraPlaybackModel;
import com.calverex.smart.camera.blackpanel.model.NewUICameraPlaybackPanelModel;
import com.calverex.smart.camera.blackpanel.view.ICameraPlaybackView;
import com.calverex.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.calendar.Calendar;
import com.calverex.smart.camera.uiview.calendar.CalendarManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.uispecs.component.ProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CapacityFormatter;
import unnamed.DialogManager;
import unnamed.CameraLogger;
import unnamed.PermissionRequestUtils;
import unnamed.TimeUtils;
import unnamed.IconToastUtils;

/**
 * The presenter is also a FakeConfigurator, so an orientation change can be pushed to it from code
 * without a real Android configuration change.
 */
public class CameraPlaybackPanelPresenter extends BasePresenter implements FakeConfigurator {
    private static final String TAG = "CameraPlaybackPanelPresenter";
    private Context mContext;
    private ICameraPlaybackView mView;
    /**
     * True when the model's getNotSupportOSDByDevice returns true. Set once in the constructor;
     * showVideoOsd draws the on-screen time only while it is true.
     */
    private final boolean showOsd;
    private CalendarManager calendarManager;
    /**
     * Caps automatic reconnects at one for each call to connect(); connect() resets reconnectCount
     * to zero.
     */
    private static final int MAX_RECONNECT_COUNT = 1;
    private static final int TIME_SPACE = 150;
    private static final int FULL_PERCENT = 100;
    /**
     * Private message code that this presenter posts to itself while polling SD-card format
     * progress; handleMessage answers it by calling mModel.requestSDFormatPercent().
     */
    private static final int MSG_REQUEST_SD_FORMAT_PERCENT = 1025;
    private static final int MESSAGE_DELAY_SHORT = 1000;
    protected INewUICameraPlaybackModel mModel;
    private boolean destroyCamera;
    /**
     * Set when the model's reconnect hook starts a retry. handleConnect clears it once
     * reconnectCount has reached MAX_RECONNECT_COUNT, and isReconnect() exposes it to the view
     * side.
     */
    private boolean isReconnect;
    private int reconnectCount;
    /**
     * Set by dealBusy when a connect result carries one of the no-free-session codes. A later
     * connect() or any other connect result clears it.
     */
    private boolean isInBusy;
    private ProgressView mProgressView;
    private String mDevId;
    private boolean isPortrait = true;
    private Dialog mDownloadDialog;
    private Dialog mDeleteDialog;
    /**
     * While true, handleMute ignores mute results, so the mute changes made by onPause and
     * onResume update no view and show no toast. Only setMuteValue, the user's own toggle, clears
     * it.
     */
    private boolean muteNoToast = false;
    /**
     * Set by chooseCalenderData. The next by-day result (success, empty or failure) then drops the
     * current time piece, so the new day starts from its own pieces and not from the piece of the
     * old day.
     */
    private boolean isChangeDayData = false;
    /**
     * Start time in seconds, set through setStartPlayTime. The first successful by-day load reads
     * it once to pick the piece to start from, then resets it to zero.
     */
    private int startPlaytime;

    public CameraPlaybackPanelPresenter(Context context, String devId, ICameraPlaybackView view, int landscapePolicy) {
        super(context);
        this.mContext = context;
        this.mView = view;
        mDevId = devId;

        // The model gets this presenter's handler, so every asynchronous result from the model
        // comes back through handleMessage on that handler's thread.
        mModel = new NewUICameraPlaybackPanelModel(context, mHandler, devId);
        // The model asks this listener before it reconnects by itself. Returning true means the
        // presenter takes over the retry; returning false lets the connection fail without one.
        mModel.setReConnectOnListener(new OnReConnectListener() {
            @Override
            public boolean interceptReConnect() {
                // With MAX_RECONNECT_COUNT of 1, the first failure after connect() gets one retry
                // (the count goes from 0 to 1) and the next failure returns false.
                if (reconnectCount >= MAX_RECONNECT_COUNT) {
                    CameraLogger.debug(TAG, "no need reconnect");
                    return false;
                }
                CameraLogger.debug(TAG, "start reconnect");
                reconnectCount++;
                isReconnect = true;
                // toConnect is posted rather than called, so the retry runs later on the handler
                // and not inside the model's callback; it also skips the counter reset that
                // connect() would do.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toConnect();
                    }
                });
                return true;
            }
        });
        calendarManager = new CalendarManager(context, landscapePolicy);
        calendarManager.setTimeZone(TimeUtils.getTimeZone(mDevId));
        calendarManager.resetSelectCurrentDay();
        calendarManager.setOnChooseListener(new Calendar.OnChooseListener() {
            @Override
            public void onSingleChoose(int year, int month, int day, boolean isClick, int type, int select) {
                CameraLogger.debug(TAG, "onSingleChoose year:" + year + " month" + month + " day " + day
                        + " overdue " + isClick);
                // A type of 0 dismisses the calendar after the choice. A click with any other type
                // is ignored, so only type-0 picks or non-click selections change the day.
                boolean isDimss = type == 0;
                if (isClick && !isDimss) {
                    return;
                }

                // The day is stored first, so the day text and the query string both read the
                // newly chosen day.
                calendarManager.setCurrentSelectedDay(year, month, day);
                mView.updateDayText(calendarManager.getChooseDayString2());
                chooseCalenderData(calendarManager.getChooseDayString());
                if (isDimss) {
                    calendarManager.dismiss();
                }
            }
        });
        // Paging to another month only asks for that month's days that have recordings; opening
        // "today" also reloads today's playback through chooseCalenderData.
        calendarManager.setOnCalenderShiftListener(new CalendarManager.OnCalenderOperateListener() {
            @Override
            public void onPreMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onNextMonthClick(int year, int month) {
                calendarManager.setQuery(true);
                queryCalendData(year, month);
            }

            @Override
            public void onTodayClick() {
                calendarManager.setQuery(true);
                mView.updateDayText(calendarManager.getTodayString2());
                chooseCalenderData(calendarManager.getTodayString());
            }

            @Override
            public void cancel() {

            }
        });

        // Read after the model exists; showOsd is final, so this one read fixes the OSD behaviour
        // for the presenter's lifetime.
        showOsd = mModel.getNotSupportOSDByDevice();
    }

    /**
     * Runs when the connect result carries a code meaning the device has no free session: it marks
     * the presenter busy, shows the busy error, drops any connection and stops playback unless the
     * playback state is 0 or 3.
     */
    private void dealBusy() {
        isInBusy = true;
        mView.errorCameraInBusy();
        if (mModel.isConnect()) {
            disconnect();
        }
        int playbackState = mModel.playbackState();
        // States 0 and 3 are left alone. The same guard appears in onPause and chooseCalenderData
        // before they stop playback.
        if (playbackState != 0 && playbackState != 3) {
            mModel.stopPlayback();
        }
    }

    /**
     * Gets a month's recorded days from the model's cache, or asks the model to query them. The
     * cache key is the year followed by a two-digit month, so month 3 ends the key in 03 and month
     * 11 ends it in 11.
     */
    private void queryCalendData(int year, int month) {
        Map<String, List<String>> map = mModel.getBackDataCache();
        String key = String.valueOf(year);
        if (month < 10) {
            key += "0" + month;
        } else {
            key += String.valueOf(month);
        }
        // An empty cache, or a month with no list or an empty list, starts a query; its answer
        // comes back later as message 2035, handled by handlePlaybackMonth. Only a cached,
        // non-empty month is pushed straight to the calendar.
        if (map == null || map.size() == 0) {
            mModel.backDataInitInquiryByMonth(year, month);
        } else {
            List<String> alertList = map.get(key);
            if (alertList == null || alertList.size() == 0) {
                mModel.backDataInitInquiryByMonth(year, month);
            } else {
                calendarManager.setQuery(false);
                calendarManager.addUsableDays(map);
            }
        }
    }

    /**
     * Handles the end of playback. With SD state 5 it does nothing. Otherwise it stops any
     * recording, shows the end message, marks playback stopped, disables the live-only controls
     * and moves the ruler to the current piece's end time.
     */
    private void handleVideoPlaybackOver() {
        if (mModel.stateSDCard() == 5) {
            CameraLogger.error(TAG, "handleVideoPlaybackOver fail, no sd card");
            return;
        }
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        mView.showVideoLoading(4, R.string.U9);
        mView.updatePlayUIStatus(false);
        mView.otherControllerBtnEableLiveState(false);
        mView.playbackOverUI();
        if (mModel.getCurrentTimePieceBean() != null) {
            // Piece end times are in seconds; the ruler takes milliseconds, hence the
            // multiplication by 1000L.
            mView.setCurrentTimeInMillisecond(mModel.getCurrentTimePieceBean().getEndTime() * 1000L);
        }
    }

    private void handlegetMute(Message msg) {
        if (msg.arg1 == 0) {
            int status = (int) msg.obj;
            mView.muteView(status);
        }
    }

    /**
     * Acts on a sleep result only while the SD state is 1. A sleeping device gets the sleep error
     * and is disconnected; an awake one is connected if it is not connected already.
     */
    private void handleSleep(Message msg) {
        if (1 == mModel.stateSDCard()) {
            Result result = (Result) msg.obj;
            if (result != null && result.obj != null) {
                boolean isSleep = (boolean) (result.obj);
                mView.controlTimeBar(isSleep);
                if (isSleep) {
                    mView.errorCameraPlaybackUI(R.string.P3, R.string.e5);
                    mModel.disconnect();
                } else {
                    if (!mModel.isConnect()) {
                        connect();
                    }
                }
            }
        }
    }

    private void handlePlaySpeed(Message msg) {
        if (msg.arg1 == 0) {
            mView.updatePlayBackSpeed(mModel.getCurrentPlayBackSpeed());
        }
    }

    /**
     * Playback start result. arg1 of 0 is success, and any other value is an error whose msg.obj
     * may carry a code.
     */
    private void handleVideoPlayBack(Message msg) {
        mView.hideLoading();
        mView.controlTimeBar(false);
        if (msg.arg1 == 0) {
            // While recording, the playback UI is left as it is, so starting or seeking does not
            // disturb the recording layout.
            if (!mModel.isRecording()) {
                mView.showCameraPlaybackUI();
                mView.updatePlayUIStatus(mModel.playbackState() == 1);
            }
            // The ruler is redrawn only when both the day's pieces and a current piece exist,
            // centred on the current piece's start in milliseconds.
            List<TimePieceBean> playbackData = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
            TimePieceBean pieceBean = mModel.getCurrentTimePieceBean();
            if (null == playbackData || null == pieceBean) {
                return;
            }
            mView.updateTimerRuler(mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay()), pieceBean.getStartTimeInMillisecond());
        } else {
            if (mModel.isRecording()) {
                mModel.stopVideoRecord();
            }
            String error = mContext.getString(R.string.w9);
            // Only a negative integer code is shown; for example an obj of -3 turns the message
            // into the error text followed by (-3).
            if (msg.obj instanceof Integer && (int) msg.obj < 0) {
                error = error + "(" + (int) msg.obj + ")";
            }

            mView.errorCameraPlaybackUI(error);
        }
    }

    /**
     * Download start result: success shows the download-started view; failure opens a confirm
     * dialog whose text depends on whether the code in msg.obj is -20002.
     */
    private void handleDownload(Message msg) {
        if (msg.arg1 == 0) {
            mView.showDownloadStart();
        } else {
            int errorCode = (int) msg.obj;
            DialogManager.getInstance().getConfirmDialog(mContext, mContext.getString(R.string.k2),
                    (errorCode == -20002) ? mContext.getString(R.string.I3) : mContext.getString(R.string.J3),
                    mContext.getString(R.string.z2), false, false, null).show();
        }
    }

    private void handleDownloadProgress(Message msg) {
        int progress = (int) msg.obj;
        mView.showDownloadProgress(progress);
    }

    /**
     * The progress view is dismissed before either branch runs. Success offers a dialog whose
     * confirm button opens the local video and photo screen for this device, and it also closes
     * the time-range selector.
     */
    private void handleDownloadFinished(Message msg) {
        mView.dismissProgress();
        if (msg.arg1 == 0) {
            DialogManager.getInstance().getConfirmAndCancelDialog(mContext, mContext.getString(R.string.i2),
                    mContext.getString(R.string.j2), mContext.getString(R.string.h2), mContext.getString(R.string.p), false, false, new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK type) {
                            switch (type) {
                                case TYPE_CONFIRM:
                                    UrlRouterUtils.gotoLocalVideoPhoto(mContext, mDevId, CameraUIThemeUtils.getCurrentThemeId());
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }).show();
            mView.showTimeBarSelectView(false);
        } else {
            int errorCode = (int) msg.obj;
            DialogManager.getInstance().getConfirmDialog(mContext, mContext.getString(R.string.k2),
                    (errorCode == -20002) ? mContext.getString(R.string.I3) : mContext.getString(R.string.J3),
                    mContext.getString(R.string.z2), false, false, null).show();
        }
    }

    /**
     * Timestamp updates from the playing stream. msg.obj is a time in seconds; nothing happens
     * unless the model's isFont() returns true.
     */
    private void handleCloudVideoInfo(Message msg) {
        if (!mModel.isFont()) {
            return;
        }
        showVideoOsd(msg.obj);
        // The ruler takes milliseconds, so a showtime of 400 moves the ruler to 400000.
        long showtime = (long) msg.obj;
        mView.setCurrentTimeInMillisecond(1000 * showtime);
        TimePieceBean pieceBean = mModel.getCurrentTimePieceBean();
        if (pieceBean == null) {
            return;
        }
        // Reaching or passing the current piece's end moves to the next piece. For a piece ending
        // at 400, showtime 400 triggers playNextPiece; 399 only records 399 as the play time.
        if (showtime >= pieceBean.getEndTime()) {
            // state 2: playback is paused
            if (2 == mModel.playbackState()) {
                CameraLogger.error(TAG, "handleCloudVideoInfo playNextPiece fail ,playback state is pause");
                return;
            }
            playNextPiece();
        } else {
            pieceBean.setPlayTime((int) showtime);
        }
    }

    /**
     * Moves to the piece the model names as next. An index of -1 means there is none, and the end
     * message is shown; an index at or past the day's list size only logs.
     */
    private void playNextPiece() {
        int valueindex = mModel.waitTimePieceListIndexOf();
        if (valueindex != -1) {
            List<TimePieceBean> timePieceList = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
            if (timePieceList == null) {
                return;
            }

            int size = timePieceList.size();
            if (size == 0) {
                return;
            }

            if (valueindex >= size) {
                CameraLogger.error(TAG, "playNextPiece end");
                return;
            }
            TimePieceBean pieceBean = timePieceList.get(valueindex);
            // The piece is reset to play from its own start, so a play time left over from an
            // earlier run does not carry into the seek.
            pieceBean.setPlayTime(pieceBean.getStartTime());
            CameraLogger.error(TAG, "playNextPiece seekBackVideo");
            mModel.seekBackVideo(pieceBean);
        } else {
            mView.showVideoLoading(4, R.string.U9);
        }
    }

    /**
     * Draws the on-screen time for a seconds value. It needs showOsd and a Long object, and scales
     * to milliseconds before formatting for the device's time zone.
     */
    private void showVideoOsd(Object obj) {
        if (!showOsd) {
            return;
        }
        if (!(obj instanceof Long)) {
            return;
        }
        long videoTime = (long) obj;
        try {
            mView.showVideoOsd(TimeUtils.getOsdTime(videoTime * 1000, mDevId));
        } catch (Exception e) {
        }
    }

    /**
     * Result of a mute change: success shows the new mute status and failure a toast. Both are
     * skipped while muteNoToast is set.
     */
    private void handleMute(Message msg) {
        if (muteNoToast) {
            return;
        }
        if (msg.arg1 == 0) {
            int status = (int) msg.obj;
            mView.muteView(status);
        } else {
            mView.showToast(R.string.T, 1);
        }
    }

    private void handleMsgSnapShot(Message msg) {
        if (msg.arg1 == 0) {
            String mShootPath = (String) msg.obj;
            mView.showPhoto(mShootPath, mContext.getResources().getString(R.string.i6));
        } else {
            mView.showToast(R.string.T, 1);
        }
    }

    /**
     * Applies a connect result. arg1 of 1 with code -23, -104 or -113 goes to busy handling. Other
     * results act only in PLAYBACK mode: success moves on to the SD-card check.
     */
    private void handleConnect(int arg1, int errorCode) {
        if (reconnectCount >= MAX_RECONNECT_COUNT) {
            isReconnect = false;
        }

        // these error codes mean the device has no free session
        if (arg1 == 1 && (errorCode == -23 || errorCode == -104 || errorCode == -113)) {
            dealBusy();
        } else {
            isInBusy = false;
            if (mModel.mode() == ICameraP2P.PLAYMODE.PLAYBACK) {
                if (mModel.isConnect()) {
                    CameraLogger.debug(TAG, "p2p connect success");
                    handleSDState();
                    if (mModel.isSupportScaleButton()) {
                        mView.setMaxScaleFactor(mModel.getMaxScaleFactor());
                    }
                } else {
                    CameraLogger.debug(TAG, "p2p connect failure");
                    if (!mModel.isDeviceSleep()) {
                        String error = mContext.getString(R.string.Z3);
                        // A failed connection shows its error only when the device is not
                        // sleeping; a negative code is appended in brackets, the same way as in
                        // handleVideoPlayBack.
                        if (errorCode < 0) {
                            error = error + "(" + errorCode + ")";
                        }
                        mView.errorCameraPlaybackUI(error);
                    }
                }
            }
        }
    }

    /**
     * Pushed SD-card status changes: only states 4 and 5 are acted on. The current piece is
     * dropped first, so a later recovery queries the day again instead of resuming a stale piece.
     */
    private void handleSDCardStatusMessage(Message msg) {
        if (msg.arg1 == 0) {
            if (msg.obj instanceof Integer) {
                int state = (int) msg.obj;
                if (4 == state || 5 == state) {
                    mModel.deleteCurrentTimePieceBean();
                    handleSDState(state);
                }
            }
        }
    }

    private void handleRecordFail() {
        mView.stopRecordRefresh();
        mView.showToast(R.string.T, 1);
        mView.otherControllerBtnEableLiveState(true);
        mView.setDeleteAndDownloadEnabled(true);
    }

    /**
     * Recording ended. The controls are turned back on only if the playback state is not 3,
     * because after playback has ended handleVideoPlaybackOver keeps them off.
     */
    private void handleRecordOver(Message msg) {
        mView.stopRecordRefresh();
        if (mModel.playbackState() != 3) {
            mView.otherControllerBtnEableLiveState(true);
            mView.setDeleteAndDownloadEnabled(true);
        }
        if (msg.arg1 == 0) {
            String mRecordPath = (String) msg.obj;
            mView.startVideoSnapshot();
            mView.showPhoto(mRecordPath, mContext.getResources().getString(R.string.V9));
        } else {
            mView.showToast(R.string.W3, 1);
        }
    }

    private void handleRecordBegin() {
        mView.startRecordRefresh();
        mView.otherControllerBtnEableLiveState(false);
        mView.setDeleteAndDownloadEnabled(false);
    }

    private void handleDissmissPhoto() {
        mView.dissmissPhoto();
    }

    /**
     * Piece-finished notice: index is compared with the current piece's end time, and playback
     * moves on only on an exact match.
     */
    private void handleFragmentVideoPlaybackOver(int index) {
        if (mModel.getCurrentTimePieceBean() == null) {
            return;
        }
        if (index == mModel.getCurrentTimePieceBean().getEndTime()) {
            playNextPiece();
        }
    }

    /**
     * A by-day query succeeded, so a starting piece is chosen and played. If the day was just
     * changed, the old current piece is dropped first, which makes the selection below start
     * fresh.
     */
    private void handlePlaybackDataByDayCallbackSucc() {
        if (isChangeDayData) {
            mModel.deleteCurrentTimePieceBean();
            isChangeDayData = false;
        }
        List<TimePieceBean> timePieceList = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
        if (timePieceList == null || timePieceList.size() <= 0) {
            return;
        }
        TimePieceBean pieceData = mModel.getCurrentTimePieceBean();
        if (null == pieceData) {
            // Finds the first piece whose start and end, inclusive, surround startPlaytime. For
            // example, with pieces 100-200 and 240-300 and a start of 250, the second piece is
            // chosen and set to play from 250. With no match, the first piece is played from its
            // start.
            if (startPlaytime > 0) {
                for (TimePieceBean piece : timePieceList) {
                    if (startPlaytime >= piece.getStartTime() && startPlaytime <= piece.getEndTime()) {
                        pieceData = piece;
                        pieceData.setPlayTime(startPlaytime);
                        break;
                    }
                }
                if (null == pieceData) {
                    pieceData = timePieceList.get(0);
                    pieceData.setPlayTime(pieceData.getStartTime());
                }
            } else {
                pieceData = timePieceList.get(0);
                pieceData.setPlayTime(pieceData.getStartTime());
            }
            // Cleared so that only the first load after setStartPlayTime jumps to that time; later
            // day changes start at the first piece.
            startPlaytime = 0;
        }
        CameraLogger.error(TAG, "handlePlaybackDataByDayCallbackSucc startPlayback");
        // Playback is skipped if the activity is finishing, but the ruler is still updated and the
        // mute state is still restored.
        if (!mView.isActivityFinishing()) {
            mModel.startPlayback(pieceData);
        } else {
            CameraLogger.error(TAG, "activity is finishing, ignore startPlayback");
        }
        mView.updateTimerRuler(timePieceList, pieceData.getStartTimeInMillisecond());
        onResumeMute();
    }

    private void showDeleteResultDialog(String title, String desc) {
        DialogManager.getInstance().getConfirmDialog(mContext, title, desc,
                mContext.getString(R.string.z2), false, false, null).show();
    }

    /**
     * Delete-by-day result. Success clears the month cache, so the calendar queries again, stops
     * playback, closes the selector, reloads the chosen day and empties the ruler before the
     * result dialog is shown. Failure shows msg.obj as the dialog text.
     */
    private void handleDelete(Message msg) {
        mView.dismissProgress();
        String title = null, desc = null;
        if (msg.arg1 == 0) {
            mModel.clearBackDataMonthCache();
            mModel.stopPlayback();
            mView.showTimeBarSelectView(false, false);
            chooseCalenderData(calendarManager.getChooseDayString());
            mView.updateTimerRuler(null, 0);
            title = mContext.getString(R.string.Z1);
            desc = mContext.getString(R.string.X1);
        } else {
            title = mContext.getString(R.string.Y1);
            desc = (String) msg.obj;
        }
        showDeleteResultDialog(title, desc);
    }

    /**
     * By-day query failure and, below, an empty result both clear the day-change flag
     * unconditionally, hide loading, show an error and empty the ruler.
     */
    private void handleBackDataByDayCallbackFail() {
        if (isChangeDayData) {
            mModel.deleteCurrentTimePieceBean();
        }
        isChangeDayData = false;
        mView.hideLoading();
        mView.errorCameraPlaybackUI(R.string.a4, R.string.c5);
        mView.updateTimerRuler(null, 0);
    }

    private void handleBackDataByDayCallbackEmpty() {
        if (isChangeDayData) {
            mModel.deleteCurrentTimePieceBean();
        }
        isChangeDayData = false;
        mView.hideLoading();
        mView.errorBySdcardCameraPlaybackUI(R.string.p5);
        mView.updateTimerRuler(null, 0);
    }

    /**
     * A month query finished, so the calendar marks the days found in the model's whole cache as
     * usable.
     */
    private void handlePlaybackMonth() {
        Map<String, List<String>> map = mModel.getBackDataCache();
        if (calendarManager != null) {
            calendarManager.setQuery(false);
            calendarManager.addUsableDays(map);
        }
    }

    /**
     * Handles SD-card format progress. A percent from 0 to 99 updates the dialog and polls again
     * one second later through MSG_REQUEST_SD_FORMAT_PERCENT; exactly 100 closes the dialog and
     * reports completion; any other value closes it with an error toast.
     */
    private void updateSDFormatCallback(Message msg) {
        if (msg.arg1 == 0) {
            int percent = Integer.parseInt(String.valueOf(msg.obj));
            // The progress dialog is created on the first progress message and reused until it is
            // dismissed and set back to null.
            if (mProgressView == null) {
                mProgressView = new ProgressView(mContext);
                mProgressView.createDialog();
                mProgressView.setTitle(mContext.getString(R.string.Da));
                mProgressView.show();
            }

            if (percent >= 0 && percent < 100) {
                mProgressView.setProgress(percent, TIME_SPACE);
                mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 1000);
            } else if (percent == 100) {
                mProgressView.setProgress(percent, TIME_SPACE);
                mProgressView.dismiss();
                mProgressView = null;
                IconToastUtils.showToast(mContext, R.string.Ca);
                mView.showVideoLoading(4, R.string.Ca);
            } else {
                mProgressView.dismiss();
                mProgressView = null;
                IconToastUtils.showToast(mContext, R.string.T);
            }
        } else {
            // A failed progress request is retried after six seconds rather than one.
            mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, 6000);
        }
    }

    private void handleSDState() {
        handleSDState(mModel.stateSDCard());
    }

    /**
     * Decides what to show for an SD-card state. States 1 and 3 lead toward playback. State 4
     * shows a card error, state 5 shows no card, and every other state offers formatting.
     */
    private void handleSDState(int state) {
        if (1 == state || 3 == state) {
            if (mModel.isConnect()) {
                mView.showVideoLoading(1, R.string.v9);
                mView.allControllerBtnEnableState(false);
                if (mModel.isSupportScaleButton()) {
                    mView.setMaxScaleFactor(mModel.getMaxScaleFactor());
                }
                TimePieceBean currentTimePieceBean = mModel.getCurrentTimePieceBean();
                // With a current piece and cached playback, playback resumes, or the end handling
                // runs again if the state is 3. Without both, the current day is queried again,
                // and the answer arrives as message 2045, 2046 or 2105.
                if (currentTimePieceBean != null && mModel.hasPlaybackCache()) {
                    if (mModel.playbackState() == 3) {
                        handleVideoPlaybackOver();
                    } else {
                        CameraLogger.error(TAG, "handleSDState startPlayback");
                        if (!mView.isActivityFinishing()) {
                            mModel.startPlayback(currentTimePieceBean);
                        } else {
                            CameraLogger.error(TAG, "activity is finishing, ignore startPlayback");
                        }
                        onResumeMute();
                    }
                } else {
                    mModel.backDataInquiryByDay(mModel.getCurrentPlaybackDay(), true);
                }
            } else {
                // Not connected: after the error, a fresh connect is started; its result comes
                // back through handleConnect, which calls this method again on success.
                mView.errorCameraPlaybackUI(R.string.Z3);
                connect();
            }
        } else if (4 == state) {
            mView.errorBySdcardCameraPlaybackUI(R.string.u9);
        } else if (5 == state) {
            mModel.deleteCurrentTimePieceBean();
            mView.errorByNoSdcardCameraPlaybackUI();
        } else {
            mView.errorBySdcardCameraPlaybackUI(R.string.t9);
            mView.showFormatSDCardDialog();
        }
    }

    public boolean isSupportDeleteByDay() {
        return mModel.isSupportDeleteByDay();
    }

    public boolean isSupportDownload() {
        return mModel.isSupportDownload();
    }

    public boolean isSupportPlaySpeed() {
        return mModel.isSupportPlaySpeed();
    }

    public boolean isSupportScaleButton() {
        return mModel.isSupportScaleButton();
    }

    /**
     * Order matters here: the mute-toast suppression is set before the mute change, any recording
     * is stopped before playback is stopped, and the model pauses before an optional disconnect,
     * which happens only when setDestroyCamera(true) was called.
     */
    public void onPause() {
        muteNoToast = true;
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        }
        onPauseMute();
        int playbackState = mModel.playbackState();
        if (playbackState != 0 && playbackState != 3) {
            mModel.stopPlayback();
        }
        mModel.onPause();

        if (destroyCamera) {
            disconnect();
        }
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
        }
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
        }
        // A running download is cancelled through the model; otherwise the selector and progress
        // views are closed here directly.
        if (mModel.isDownloading()) {
            cancelDownload();
        } else {
            mView.showTimeBarSelectView(false, false);
            mView.dismissProgress();
        }
    }

    /**
     * PLAYBACK mode is set before anything else because handleConnect ignores connect results in
     * any other mode. An online, awake device then goes through the SD-card check.
     */
    public void onResume() {
        muteNoToast = true;
        mModel.setPlayMode(ICameraP2P.PLAYMODE.PLAYBACK);
        mModel.onResume();
        if (mModel.inOnline()) {
            if (mModel.isDeviceSleep()) {
                mView.errorCameraPlaybackUI(R.string.P3, R.string.e5);
            } else {
                handleSDState();
            }
        } else {
            mView.noDeviceOnline();
        }
    }

    public void cancelDownload() {
        mModel.stopPlayBackDownload();
    }

    public void generateMonitor(Object obj) {
        mModel.generateMonitor(obj);
    }

    public String getCurrentPlaybackDay() {
        return calendarManager.getChooseDayString2();
    }

    /**
     * Public entry for a new connection: it clears the busy and reconnect state and the retry
     * count, so the reconnect hook may retry once again.
     */
    public void connect() {
        isInBusy = false;
        isReconnect = false;
        reconnectCount = 0;
        toConnect();
    }

    /**
     * Shared by connect() and the reconnect hook. It shows loading and disables controls until a
     * result arrives, and resets the playback speed before connecting.
     */
    private void toConnect() {
        mView.showVideoLoading(1, R.string.Y3);
        mView.allControllerBtnEnableState(false);
        mModel.resetPlaybackSpeed(true);
        mModel.connect();
    }

    public ICameraP2P.PLAYMODE playMode() {
        return mModel.mode();
    }

    public void snapshotClick() {
        // Checks WRITE_EXTERNAL_STORAGE with request code 10; the snapshot goes ahead only if the
        // check returns true, and its result arrives as message 2017.
        if (PermissionRequestUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            String fileName = CapacityFormatter.getSnapshotPath(mModel.getDevId());
            mView.startSnapshot();
            mModel.snapShoot(fileName);
        }
    }

    /**
     * Mutes for a pause only if not already muting, so a user's mute is not toggled off;
     * onResumeMute restores it. Both are synchronized on the presenter.
     */
    public synchronized void onPauseMute() {
        if (!mModel.isMuting()) {
            mModel.setPauseMute();
        }
    }

    public synchronized void onResumeMute() {
        mModel.setResumeMute();
    }

    /**
     * Shared devices cannot be woken from here. Otherwise the wake request is sent and its result
     * arrives as message 2082, handled by handleSleep.
     */
    public void deviceSleepClick() {
        if (mModel.isShare()) {
            mView.showToast(R.string.H3, 2);
            return;
        }

        mView.showVideoLoading(1, R.string.r9);
        mModel.enableDeviceSleep(false);
    }

    public void setMuteValue() {
        muteNoToast = false;
        mModel.setMuteValue(playMode());
    }

    /**
     * Toggles recording. A new recording is named from the current time in milliseconds, and its
     * begin, end and failure arrive as messages 2019, 2020 and 2018.
     */
    public void handleRecordClick() {
        if (!PermissionRequestUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
            return;
        }
        if (mModel.isRecording()) {
            mModel.stopVideoRecord();
        } else {
            String path = CapacityFormatter.getRecordPath(mModel.getDevId());
            mModel.startVideoRecord(path, String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Builds a download range from a selection given in seconds. Pieces with a start or end inside
     * [start, end] are collected, and the range is clamped to the first and last collected pieces
     * in list order.
     */
    public void downloadSelect(long start, long end) {
        List<TimePieceBean> timePieceList = mModel.getPlaybackDataInDay(mModel.getCurrentPlaybackDay());
        if (timePieceList == null) {
            return;
        }

        List<TimePieceBean> selectTimePieceList = new ArrayList<>();
        for (int i = 0; i < timePieceList.size(); i++) {
            TimePieceBean pieceBean = timePieceList.get(i);
            if ((pieceBean.getStartTime() >= start && pieceBean.getStartTime() <= end) ||
                    (pieceBean.getEndTime() >= start && pieceBean.getEndTime() <= end) ||
                    (pieceBean.getStartTime() >= start && pieceBean.getEndTime() <= end)) {
                selectTimePieceList.add(pieceBean);
            }
        }

        int sstart = (int) start;
        int end2 = (int) end;
        // For example, with pieces 100-200 and 300-400, a selection of 50 to 450 is clamped to
        // 100-400, and a selection of 150 to 350 stays 150-350. With nothing collected, the raw
        // range is kept.
        if (selectTimePieceList.size() > 0) {
            if (sstart < selectTimePieceList.get(0).getStartTime()) {
                sstart = selectTimePieceList.get(0).getStartTime();
            }
            if (end2 > selectTimePieceList.get(selectTimePieceList.size() - 1).getEndTime()) {
                end2 = selectTimePieceList.get(selectTimePieceList.size() - 1).getEndTime();
            }
        }

        int finalStart = sstart;
        int finalEnd = end2;
        DialogManager.getInstance().getConfirmAndCancelDialog(mContext,
                mContext.getString(R.string.n2), mContext.getString(R.string.o2),
                mContext.getString(R.string.a), mContext.getString(R.string.p),
                false, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK type) {
                        switch (type) {
                            case TYPE_CONFIRM:
                                if (PermissionRequestUtils.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, 10)) {
                                    mView.showDownloadProgress(0);
                                    mModel.startPlayBackDownload(finalStart, finalEnd);
                                }
                                break;
                            case TYPE_CANCEL:
                                mView.showTimeBarSelectView(false);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    public void videoViewClick() {
        // The tap toggles the toolbar only in landscape and not while recording; showFullScreen
        // toggles it unconditionally.
        if (!isPortrait && !mModel.isRecording()) {
            mView.screenToolBarShow(!mView.isScreenOperatorVisible());
        }
    }

    /**
     * Message 2096 closes the photo preview: dismissPhotoDelay schedules it and dismissPhotoHandle
     * cancels any pending one.
     */
    public void dismissPhotoHandle() {
        mHandler.removeMessages(2096);
    }

    public void dismissPhotoDelay(long delay) {
        mHandler.sendEmptyMessageDelayed(2096, delay);
    }

    @Override
    public void fakeConfigurationChanged(boolean isLandscape) {
        // Only the orientation field is set on the fresh Configuration, which is all
        // onConfigurationChanged reads.
        Configuration configuration = new Configuration();
        configuration.orientation = isLandscape ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        onConfigurationChanged(configuration);
    }

    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        isPortrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        mView.screenViewConfigurationChanged(isPortrait);
    }

    /**
     * Loading is shown before the connection check, so with a null piece on a live connection the
     * loading view stays and nothing is sent.
     */
    public void backVideoSeek(TimePieceBean pieceBean) {
        mView.showVideoLoading(1, R.string.v9);
        if (mModel.isConnect()) {
            if (pieceBean != null) {
                mView.allControllerBtnEnableState(false);
                CameraLogger.error(TAG, "backVideoSeek seekBackVideo");
                mModel.seekBackVideo(pieceBean);
            }
        } else {
            CameraLogger.debug(TAG, "p2p connect failure");
            mView.errorCameraPlaybackUI(R.string.Z3);
        }
    }

    private void handleCancelDownload() {
        mView.showTimeBarSelectView(false);
        mView.dismissProgress();
    }

    /**
     * Retry wakes a sleeping device, or otherwise runs the full resume path again. Message 2034
     * also lands here.
     */
    public void doRetry() {
        if (mModel.isDeviceSleep()) {
            deviceSleepClick();
        } else {
            onResume();
        }
    }

    public void formatSDcard() {
        mModel.formatSDCard();
    }

    /**
     * Opens the calendar's data only for an online device, after any recording has been resolved;
     * the cached months are used when present, otherwise the current month is queried.
     */
    public void calendManagerShow() {
        if (!mModel.inOnline()) {
            return;
        }
        checkRecordingAction(new RecordCallback() {
            @Override
            public void onStop() {
                Map<String, List<String>> map = mModel.getBackDataCache();
                if (map == null || map.size() == 0) {
                    calendarManager.setQuery(true);
                    mModel.backDataInitInquiryByMonth(calendarManager.getCurYear(), calendarManager.getCurMonth());
                } else {
                    calendarManager.setQuery(false);
                    calendarManager.addUsableDays(map);
                }
            }

            @Override
            public void onContinue() {

            }
        });
    }

    /**
     * If recording, asks first. Confirm stops recording and then calls onStop; cancel clears the
     * time view's pieces and calls onContinue; dismiss only calls onContinue. When not recording,
     * onStop runs at once.
     */
    public void checkRecordingAction(final RecordCallback callback) {
        if (mModel.isRecording()) {
            DialogManager.getInstance().getConfirmAndCancelDialog(mContext,
                    mContext.getString(R.string.ta), mContext.getString(R.string.Ma),
                    mContext.getString(R.string.a), mContext.getString(R.string.p), true, true, new DialogBuilder.DialogClick() {
                        @Override
                        public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK type) {
                            switch (type) {
                                case TYPE_CONFIRM:
                                    mModel.stopVideoRecord();
                                    callback.onStop();
                                    break;
                                case TYPE_CANCEL:
                                    mView.clearTimeViewPieceData();
                                    callback.onContinue();
                                    break;
                                case TYPE_DISMISS:
                                    callback.onContinue();
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    }).show();
        } else {
            callback.onStop();
        }
    }

    /**
     * Switches to another day: it flags the change for the by-day result handlers, pauses mute,
     * stops playback unless its state is 0 or 3, and queries the day, whose result arrives as
     * message 2045, 2046 or 2105.
     */
    public void chooseCalenderData(String date) {
        isChangeDayData = true;
        mView.showVideoLoading(1, R.string.v9);
        mView.allControllerBtnEnableState(false);
        onPauseMute();
        int playbackState = mModel.playbackState();
        if (playbackState != 0 && playbackState != 3) {
            mModel.stopPlayback();
        }
        mModel.backDataInquiryByDay(date, true);
    }

    public void playbackPause() {
        mModel.playbackPause();
    }

    public void playbackResume() {
        mModel.playbackResume();
    }

    /**
     * State 1 pauses and state 2 resumes; other states are left as they are.
     */
    public void cameraPlaybackPauseOrResume() {
        if (mModel.playbackState() == 1) {
            mModel.playbackPause();
        } else if (mModel.playbackState() == 2) {
            mModel.playbackResume();
        }
    }

    /**
     * Deleting asks for confirmation first; its result comes back as message 2210. Dismissing the
     * dialog also closes the time selector.
     */
    public void deleteCurrentDayPlayback() {
        DialogManager.getInstance().getConfirmAndCancelDialog(mContext,
                mContext.getString(R.string.V1), mContext.getString(R.string.W1),
                mContext.getString(R.string.U1), mContext.getString(R.string.p),
                false, false, new DialogBuilder.DialogClick() {
                    @Override
                    public boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK type) {
                        switch (type) {
                            case TYPE_CONFIRM:
                                mModel.deletePlaybackDataByDay(mModel.getCurrentPlaybackDay());
                                mView.showProgress(mContext.getString(R.string.U1));
                                break;
                            case TYPE_DISMISS:
                                mView.showTimeBarSelectView(false);
                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                }).show();
    }

    public int getSdkProvider() {
        return mModel.getSdkProvider();
    }

    public void setDestroyCamera(boolean isExist) {
        destroyCamera = isExist;
    }

    public boolean checkCameraInit() {
        return mModel.isInitCamera();
    }

    public boolean isNvrSubDevice() {
        return mModel.isNvrSubDevice();
    }

    public boolean isInBusy() {
        return isInBusy;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPlayBackSpeed() {
        mModel.setPlayBackSpeed();
    }

    /**
     * startPlayTime is in seconds. A positive value sets both the model's day (yyyyMMdd) and the
     * shown day (yyyy-MM-dd) from that time and is kept for the next by-day load; zero or less
     * only stores it.
     */
    public void setStartPlayTime(int startPlayTime) {
        startPlaytime = startPlayTime;
        if (startPlayTime > 0) {
            long playTimeInMillisecond = startPlayTime * 1000L;
            String day = TimeUtils.formatDate(playTimeInMillisecond, "yyyyMMdd");
            mModel.setCurrentPlaybackDay(day);
            day = TimeUtils.formatDate(playTimeInMillisecond, "yyyy-MM-dd");
            mView.updateDayText(day);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // message codes sent by the playback model and by this presenter
        switch (msg.what) {
            case 2096:
                handleDissmissPhoto();
                break;
            case 2025:
                handleVideoPlayBack(msg);
                break;
            case 2026:
                // Play-state change: the play button reflects whether the playback state is 1.
                boolean isPlaying = mModel.playbackState() == 1;
                mView.updatePlayUIStatus(isPlaying);
                break;
            case 2045:
                handlePlaybackDataByDayCallbackSucc();
                break;
            case 2035:
                handlePlaybackMonth();
                break;
            case 2080:
                handleCloudVideoInfo(msg);
                break;
            case 2040:
                handleVideoPlaybackOver();
                break;
            case 2062:
                updateSDFormatCallback(msg);
                break;
            case 2063:
                // For this format result, arg1 of 1 shows the text carried in msg.obj; any other
                // value starts progress polling one second later.
                if (msg.arg1 == 1) {
                    IconToastUtils.showToastText(mContext, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(MSG_REQUEST_SD_FORMAT_PERCENT, MESSAGE_DELAY_SHORT);
                }
                break;
            case 2106:
                handlePlaySpeed(msg);
                break;
            case 2044:
                handleFragmentVideoPlaybackOver((int) msg.obj);
                break;
            case 2017:
                handleMsgSnapShot(msg);
                break;
            case 2019:
                handleRecordBegin();
                break;
            case 2020:
                handleRecordOver(msg);
                break;
            case 2018:
                handleRecordFail();
                break;
            case 2029:
                mView.showToast(R.string.g5, 1);
                break;
            case 2105:
                handleBackDataByDayCallbackEmpty();
                break;
            case 2046:
                handleBackDataByDayCallbackFail();
                break;
            case 2034:
                doRetry();
                break;
            case 2024:
                handleMute(msg);
                break;
            case 2210:
                handleDelete(msg);
                break;
            case 2061:
                handleSDCardStatusMessage(msg);
                break;
            case 2033:
                // The error code is optional: a non-Integer obj is passed on as 0, which is
                // neither a busy code nor a negative code to append.
                int arg2 = 0;
                if (msg.obj instanceof Integer) {
                    arg2 = (int) msg.obj;
                }
                handleConnect(msg.arg1, arg2);
                break;
            case 2090:
                handlegetMute(msg);
                break;
            case 2201:
                handleDownloadProgress(msg);
                break;
            case 2200:
                handleDownload(msg);
                break;
            case 2202:
                handleDownloadFinished(msg);
                break;
            case 2203:
                handleCancelDownload();
                break;
            case 2082:
                handleSleep(msg);
                break;
            case MSG_REQUEST_SD_FORMAT_PERCENT:
                mModel.requestSDFormatPercent();
                break;
            default:
                break;
        }
        // Every message, handled here or not, is also passed to the base presenter's handler.
        return super.handleMessage(msg);
    }

    public void showFullScreen() {
        mView.screenToolBarShow(!mView.isScreenOperatorVisible());
    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
        // Removing all callbacks and messages stops pending progress polls, delayed photo
        // dismissals and posted reconnect runnables from reaching a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void disconnect() {
        mModel.disconnect();
    }
}
