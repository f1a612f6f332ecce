// Stand-in for the camera SDK's P2P player (IThingSmartCameraP2P's implementation): a session with a
// stand-in camera. Connecting needs the camera to exist and be online; the preview draws the camera's
// blank frame into the bound ImageView; each step answers the caller's callback on the main thread
// (error -3 when not connected, -10001 for an offline or unknown camera).
package com.calverex.smart.standin;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.io.FileOutputStream;

public final class StandInCameraPlayer implements IThingSmartCameraP2P<Object> {
    private static int sessions;
    private final String devId;
    private final int session = ++sessions;
    private ImageView view;
    private boolean connected;
    private boolean previewing;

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

    @Override
    public void setMute(int mute, OperationDelegateCallBack callBack) {
        answer(callBack, connected ? 0 : -3, String.valueOf(mute));
    }

    @Override
    public boolean isConnecting() {
        return connected;
    }

    private void answer(OperationDelegateCallBack callBack, int code, String data) {
        if (callBack == null) return;
        StandInCloud.get().post(() -> {
            if (code == 0) callBack.onSuccess(session, 0, data);
            else callBack.onFailure(session, 0, code);
        });
    }
}
