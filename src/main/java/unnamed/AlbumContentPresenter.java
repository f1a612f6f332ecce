package unnamed;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.calverex.smart.ipc.localphotovideo.bean.MediaContentBean;
import com.calverex.smart.ipc.localphotovideo.presenter.IAlbumContentPresenter;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools;
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumContentView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.io.File;
import java.util.Collections;

/**
 * The SD card album's content page presenter: a file is fetched from the camera (over its P2P session) into
 * the camera's album folder the first time it is shown, then shown from there (a video by its thumbnail,
 * played by the page's video view); deleting a file deletes it on the camera and on the phone. A camera that
 * streams files while fetching them plays its videos in the camera player instead (isPlaying).
 */
public class AlbumContentPresenter implements IAlbumContentPresenter {
    private final ILocalAlbumContentView view;
    private final String devId;
    private final String albumName;
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private boolean supportStreamDownloading;
    private boolean connected;
    private boolean cancelled;

    public AlbumContentPresenter(Context context, ILocalAlbumContentView view, String devId, String albumName) {
        this.view = view;
        this.devId = devId;
        this.albumName = albumName;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        boolean known = ThingHomeSdk.getDataInstance().getDeviceBean(devId) != null;
        this.cameraP2P = core != null && known ? core.createCameraP2P(devId) : null;
    }

    public void setSupportStreamDownloading(boolean support) {
        supportStreamDownloading = support;
    }

    private String mediaPath(MediaContentBean bean) {
        return CapacityFormatter.getMediaDirectory(devId) + bean.filename;
    }

    /** Runs the step once the camera's P2P session is up; a failed connection fails the callback. */
    private void withSession(Runnable step, OperationDelegateCallBack failure) {
        if (connected) {
            step.run();
            return;
        }
        if (cameraP2P == null) {
            failure.onFailure(0, 0, -1);
            return;
        }
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connected = true;
                step.run();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                failure.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    @Override
    public void showThumbnail(DraweeView<GenericDraweeHierarchy> ig, MediaContentBean bean) {
        if (!(bean instanceof LocalAlbumBean)) return;
        LocalAlbumBean file = (LocalAlbumBean) bean;
        String path = mediaPath(file);
        if (new File(path).exists()) {
            show(ig, file);
            return;
        }
        cancelled = false;
        view.onPlayStarted();
        OperationDelegateCallBack done = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                view.dismissProgress();
                if (!cancelled) show(ig, file);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.dismissProgress();
                if (!cancelled) view.setPlayState(PlayState.ERROR);
            }
        };
        new File(path).getParentFile().mkdirs();
        withSession(() -> cameraP2P.downloadAlbumFile(albumName, file.filename, path, done), done);
    }

    /** Shows a fetched file: a picture itself, a video by its thumbnail; the page may then share or play it. */
    private void show(DraweeView<GenericDraweeHierarchy> ig, LocalAlbumBean file) {
        String picture = file.isVideo ? CapacityFormatter.getAlbumDir(devId) + file.thumbnailName : mediaPath(file);
        if (ig != null) {
            DeviceLocalAlbumTools.Companion.loadThumbnail(ig, picture).subscribe();
        }
        view.setPlayState(PlayState.NORMAL);
        view.onVideoReady();
    }

    public void cancelDownload() {
        cancelled = true;
        view.dismissProgress();
    }

    /** Deletes the file on the camera, then its copies on the phone; the page drops it from its list. */
    @Override
    public void onMediaSelected(MediaContentBean mediaBean) {
        if (!(mediaBean instanceof LocalAlbumBean)) return;
        LocalAlbumBean file = (LocalAlbumBean) mediaBean;
        view.showLoading();
        OperationDelegateCallBack done = new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                view.hideLoading();
                DeviceLocalAlbumTools.Companion.deleteFile(mediaPath(file));
                DeviceLocalAlbumTools.Companion.deleteFile(CapacityFormatter.getAlbumDir(devId) + file.thumbnailName);
                view.showMediaContent(file);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.hideLoading();
                view.setPlayState(PlayState.ERROR);
            }
        };
        withSession(() -> cameraP2P.deleteAlbumFiles(albumName, Collections.singletonList(file.filename), done), done);
    }

    /** Plays the video in the camera player: the camera sends it while it is fetched; finishCallBack tells the end. */
    @Override
    public void downloadMedia(MediaContentBean bean, OperationDelegateCallBack callBack, OperationDelegateCallBack finishCallBack) {
        String path = mediaPath(bean);
        new File(path).getParentFile().mkdirs();
        withSession(() -> cameraP2P.downloadAlbumFile(albumName, bean.filename, path, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                callBack.onSuccess(sessionId, requestId, data);
                finishCallBack.onSuccess(sessionId, requestId, data);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                callBack.onFailure(sessionId, requestId, errCode);
            }
        }), callBack);
    }

    @Override
    public void pausePlayAlbumFile(OperationDelegateCallBack callBack) {
        withSession(() -> cameraP2P.pausePlayAlbumFile(callBack), callBack);
    }

    @Override
    public void resumePlayAlbumFile(OperationDelegateCallBack callBack) {
        withSession(() -> cameraP2P.resumePlayAlbumFile(callBack), callBack);
    }

    @Override
    public void stopPlayAlbumFile(OperationDelegateCallBack callBack) {
        withSession(() -> cameraP2P.stopPlayAlbumFile(callBack), callBack);
    }

    @Override
    public void stopPreview(OperationDelegateCallBack callBack) {
        withSession(() -> cameraP2P.stopPreview(callBack), callBack);
    }

    /** A file can be shared or played once the phone holds it. */
    @Override
    public boolean isPlayable(MediaContentBean bean) {
        return bean instanceof LocalAlbumBean && new File(mediaPath(bean)).exists();
    }

    @Override
    public IThingSmartCameraP2P<Object> getP2PCamera() {
        return cameraP2P;
    }

    @Override
    public String getAlbumName() {
        return albumName;
    }

    @Override
    public boolean isPlaying() {
        return supportStreamDownloading;
    }
}
