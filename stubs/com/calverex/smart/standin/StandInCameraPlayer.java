// Stand-in for the camera SDK's P2P player (IThingSmartCameraP2P's implementation): a session with a
// stand-in camera. Connecting needs the camera to exist and be online; the preview draws the camera's
// blank frame into the bound ImageView; each step answers the caller's callback on the main thread
// (error -3 when not connected, -10001 for an offline or unknown camera). The stand-in cameras keep
// no recordings on an SD card: a month has no recorded days, a day no pieces, and so nothing plays back;
// their SD card album holds no file: its index is empty and a file asked for is not there (-1).
package com.calverex.smart.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class StandInCameraPlayer implements IThingSmartCameraP2P<Object> {
    private static int sessions;
    private final String devId;
    private final int session = ++sessions;
    private ImageView view;
    private boolean connected;
    private boolean previewing;
    private String dayKey;
    private String monthKey;

    StandInCameraPlayer(String devId) {
        this.devId = devId;
    }

    @Override
    public void generateCameraView(Object target) {
        view = target instanceof ImageView ? (ImageView) target : null;
    }

    @Override
    public void connect(String id, OperationDelegateCallBack callBack) {
        DeviceBean d = StandInCloud.get().deviceOrNull(id);
        boolean ok = d != null && d.getIsOnline() && StandInCloud.get().kindOf(id) == StandInDevice.Kind.CAMERA;
        connected = ok;
        answer(callBack, ok ? 0 : -10001, null);
    }

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        if (!connected) {
            answer(callBack, -3, null);
            return;
        }
        previewing = true;
        StandInCloud.get().post(() -> {
            if (previewing && view != null) view.setImageBitmap(StandInCamera.blankFrame());
            if (callBack != null) callBack.onSuccess(session, 0, null);
        });
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        previewing = false;
        StandInCloud.get().post(() -> {
            if (view != null) view.setImageDrawable(null);
            if (callBack != null) callBack.onSuccess(session, 0, null);
        });
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        previewing = false;
        connected = false;
        answer(callBack, 0, null);
    }

    @Override
    public void snapshot(String directory, Context context, OperationDelegateCallBack callBack) {
        if (!previewing) {
            answer(callBack, -3, null);
            return;
        }
        File dir = new File(directory);
        File file = new File(dir, devId + "_" + System.currentTimeMillis() + ".png");
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                StandInCamera.blankFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            answer(callBack, 0, file.getAbsolutePath());
        } catch (Exception e) {
            answer(callBack, -1, null);
        }
    }

    /**
     * The mute value is only echoed back to the callback here. The platform's SDK mutes or unmutes
     * the camera's sound with it.
     */
    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, String.valueOf(mute));
    }

    /**
     * The clarity is only echoed back here, and the frame stays 640x360 whatever is asked. The
     * platform's SDK has the camera switch its stream's definition instead.
     */
    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, String.valueOf(clarity));
    }

    @Override
    public boolean isConnecting() {
        return connected;
    }

    @Override
    public void queryRecordDaysByMonth(int year, int month, OperationDelegateCallBack callBack) {
        monthKey = String.format(java.util.Locale.US, "%04d%02d", year, month);
        answer(callBack, connected ? 0 : -3, "{\"dataDays\":[]}");
    }

    @Override
    public void queryRecordTimeSliceByDay(int year, int month, int day, OperationDelegateCallBack callBack) {
        dayKey = String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
        answer(callBack, connected ? 0 : -3, "{\"count\":0,\"totalCnt\":0,\"items\":[]}");
    }

    @Override
    public void queryEventRecordTimeSliceByDay(int year, int month, int day, int page, OperationDelegateCallBack callBack) {
        queryRecordTimeSliceByDay(year, month, day, callBack);
    }

    @Override
    public String getDayKey() {
        return dayKey;
    }

    @Override
    public String getMonthKey() {
        return monthKey;
    }

    /** Nothing is kept: the day's deletion is done at once. */
    @Override
    public void deletePlaybackDataByDay(String day, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        answer(callBack, connected ? 0 : -3, null);
        answer(finishCallBack, connected ? 0 : -3, null);
    }

    @Override
    public void stopPlayBack(OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, null);
    }

    @Override
    public void stopPlayBackDownload(OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, null);
    }

    @Override
    public void queryAlbumFileIndex(String albumName, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, "{\"items\":[]}");
    }

    @Override
    public void downloadAlbumFile(String albumName, String filename, String destPath, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? -1 : -3, null);
    }

    @Override
    public void deleteAlbumFiles(String albumName, List<String> filenames, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? -1 : -3, null);
    }

    @Override
    public void stopPlayAlbumFile(OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, null);
    }

    private void answer(OperationDelegateCallBack callBack, int code, String data) {
        if (callBack == null) return;
        StandInCloud.get().post(() -> {
            if (code == 0) callBack.onSuccess(session, 0, data);
            else callBack.onFailure(session, 0, code);
        });
    }
}
