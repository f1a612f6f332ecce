/*
 * Each page gets one P2P session. resume starts connect only when no connection is up or pending.
 * connect checks that the device is online and reads the card state before it calls the camera,
 * and a successful connection goes straight into loadAlbum. loadAlbum parses the index, sorts it
 * and hands it to showFiles, which rebuilds mediaList. hasSelection, deleteSelectedFiles and
 * loadThumbnails all read from mediaList and pick out the file entries by type. Thumbnail answers
 * return through thumbnailDone, and once onDestroy has set destroyed, later connects, loads and
 * row refreshes are stopped.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBean;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumBeanKt;
import com.calverex.smart.ipc.localphotovideo.bean.LocalAlbumData;
import com.calverex.smart.ipc.localphotovideo.bean.MediaTimeBean;
import com.calverex.smart.ipc.localphotovideo.bean.ThumbnailStatus;
import com.calverex.smart.ipc.localphotovideo.utils.DeviceLocalAlbumTools;
import com.calverex.smart.ipc.localphotovideo.view.ILocalAlbumView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The SD card album page's presenter. The album is on the camera's SD card, whose state is sd_status (as
 * the storage card page reads it: none or 5 no card, 1 and 3 usable, any other a failed card); with a
 * usable card it connects to the camera over its P2P session, reads the album's index, lists its files
 * newest first under a header for each day, fetches the thumbnails the page shows into the camera's
 * album folder, and deletes the selected files on the camera and on the phone.
 */
public class LocalAlbumPresenter {
    /**
     * Also used when sd_status is missing or not a number, so an unread state reads as no card
     * rather than as a failed card.
     */
    private static final int STATE_NO_CARD = 5;

    private final ILocalAlbumView view;
    private final String devId;
    private final String albumName;
    /**
     * Null when the IPC core or the device's bean is missing at construction; connect then reports
     * CONNECT_ERROR, and deleteSelectedFiles sends nothing.
     */
    private final IThingSmartCameraP2P<Object> cameraP2P;
    private final IThingMqttCameraDeviceManager manager;
    /**
     * Day headers and files mixed in display order; every row index handed to the view is an index
     * into this list.
     */
    private final List<IMediaBean> mediaList = new ArrayList<>();
    /**
     * Set only when connect succeeds; nothing in this class sets it back to false.
     */
    private boolean connected;
    /**
     * Guards resume against starting a second connection while one is pending.
     */
    private boolean connecting;
    /**
     * While true, loadThumbnails fetches nothing; resume clears it.
     */
    private boolean paused;
    /**
     * Once set by onDestroy, connect and loadAlbum return at once and thumbnailDone stops
     * refreshing rows.
     */
    private boolean destroyed;

    public LocalAlbumPresenter(Context context, ILocalAlbumView view, String devId, String albumName) {
        this.view = view;
        this.devId = devId;
        this.albumName = albumName;
        IThingIPCCore core = ThingIPCSdk.getCameraInstance();
        // The device bean is checked first, so a device that the home data does not know at
        // construction never gets a P2P object.
        this.cameraP2P = core != null && deviceBean() != null ? core.createCameraP2P(devId) : null;
        manager = new CameraDeviceManager(devId, null);
        // The manager must be initialized before sdState reads sd_status from it; onDestroy
        // releases it.
        manager.initialize();
    }

    private DeviceBean deviceBean() {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /** Whether the camera streams a file while fetching it (its videos then play in the camera player); this SDK fetches files whole. */
    public boolean supportStreamDownloading() {
        return false;
    }

    public void resume() {
        paused = false;
        // Calling resume again while a connection is up or being made starts nothing.
        if (!connected && !connecting) {
            connect();
        }
    }

    public void pause() {
        paused = true;
    }

    public void reconnect() {
        // Unlike resume, this does not check connected or connecting first.
        connect();
    }

    /** Reads the album again (after the content page deleted a file, or on retry). */
    public void refresh() {
        // With a live session only the index is read again; otherwise the full connect path runs
        // first, including its online and card checks.
        if (connected) {
            loadAlbum();
        } else {
            connect();
        }
    }

    private int sdState() {
        Object state = manager.getDpValue("sd_status", Object.class);
        // Any value that is not a number, null included, maps to STATE_NO_CARD; for example, 3
        // passes connect's check and 2 ends in SD_CARD_ERROR.
        return state instanceof Number ? ((Number) state).intValue() : STATE_NO_CARD;
    }

    private void connect() {
        if (destroyed) return;
        DeviceBean bean = deviceBean();
        // The order of the checks decides the message: an offline camera that also has no card
        // shows DEVICE_OFFLINE.
        if (bean == null || !bean.getIsOnline()) {
            view.setLoadState(AlbumLoadState.DEVICE_OFFLINE);
            return;
        }
        int sd = sdState();
        if (sd == STATE_NO_CARD) {
            view.setLoadState(AlbumLoadState.NO_SD_CARD);
            return;
        }
        // Only states 1 and 3 go on; for example, 4 shows SD_CARD_ERROR.
        if (sd != 1 && sd != 3) {
            view.setLoadState(AlbumLoadState.SD_CARD_ERROR);
            return;
        }
        if (cameraP2P == null) {
            view.setLoadState(AlbumLoadState.CONNECT_ERROR);
            return;
        }
        // Set before the asynchronous call, so a resume during the attempt does not start another
        // connection.
        connecting = true;
        view.showLoading();
        cameraP2P.connect(devId, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                connecting = false;
                connected = true;
                // The loading indicator stays up here; loadAlbum shows it again and hides it when
                // the index answers.
                loadAlbum();
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connecting = false;
                view.hideLoading();
                view.setLoadState(AlbumLoadState.CONNECT_ERROR);
            }
        });
    }

    private void loadAlbum() {
        if (destroyed) return;
        view.showLoading();
        cameraP2P.queryAlbumFileIndex(albumName, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                view.hideLoading();
                // A null parse result or missing items gives an empty list, which showFiles turns
                // into the EMPTY state.
                LocalAlbumData album = JSON.parseObject(data, LocalAlbumData.class);
                List<LocalAlbumBean> files = new ArrayList<>();
                if (album != null && album.items != null) {
                    for (LocalAlbumData.LocalAlbumItemBean item : album.items) {
                        files.add(LocalAlbumBeanKt.buildLocalAlbumBean(item));
                    }
                }
                // Newest first, because b is compared before a: a file with createTime 200 sorts
                // ahead of one with 100.
                files.sort((a, b) -> Long.compare(b.createTime, a.createTime));
                showFiles(files);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.hideLoading();
                view.setLoadState(AlbumLoadState.ERROR);
            }
        });
    }

    /** Lists the files (newest first) under a header for each day. */
    private void showFiles(List<LocalAlbumBean> files) {
        // The list is rebuilt from scratch, so an index held by an earlier thumbnail request may
        // now point at another entry; thumbnailDone checks for that.
        mediaList.clear();
        String day = null;
        for (LocalAlbumBean file : files) {
            String fileDay = TimeUtils.formatDate(file.createTime, TimeUtils.getDatePattern());
            // A header is added whenever the formatted day differs from the previous file's day.
            // Files on day 2, day 2 and day 1 give header, file, file, header, file.
            if (!fileDay.equals(day)) {
                day = fileDay;
                mediaList.add(new MediaTimeBean(fileDay));
            }
            mediaList.add(file);
        }
        view.setLoadState(files.isEmpty() ? AlbumLoadState.EMPTY : AlbumLoadState.NORMAL);
        // The view gets a copy, so its list stays as it is when mediaList is rebuilt.
        view.showMediaList(new ArrayList<>(mediaList));
    }

    /**
     * Drops the headers and keeps the files in display order.
     */
    private List<LocalAlbumBean> files() {
        List<LocalAlbumBean> files = new ArrayList<>();
        for (IMediaBean bean : mediaList) {
            if (bean instanceof LocalAlbumBean) files.add((LocalAlbumBean) bean);
        }
        return files;
    }

    public boolean hasSelection() {
        for (LocalAlbumBean file : files()) {
            if (file.isSelect()) return true;
        }
        return false;
    }

    /** Deletes the selected files on the camera, then their copies and thumbnails on the phone. */
    public void deleteSelectedFiles() {
        List<LocalAlbumBean> selected = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (LocalAlbumBean file : files()) {
            if (file.isSelect()) {
                selected.add(file);
                names.add(file.filename);
            }
        }
        // With nothing selected or no P2P object, no request is sent and the view is left
        // unchanged.
        if (names.isEmpty() || cameraP2P == null) return;
        view.refreshView();
        cameraP2P.deleteAlbumFiles(albumName, names, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                view.onPlayResumed();
                // Taken from mediaList when the answer arrives, then the deleted files are removed
                // by equals, which leaves the remaining files in order.
                List<LocalAlbumBean> left = files();
                left.removeAll(selected);
                // Phone copies are removed only after the camera confirms; on failure the list and
                // the files on the phone stay as they were.
                for (LocalAlbumBean file : selected) {
                    DeviceLocalAlbumTools.Companion.deleteFile(CapacityFormatter.getMediaDirectory(devId) + file.filename);
                    DeviceLocalAlbumTools.Companion.deleteFile(CapacityFormatter.getAlbumDir(devId) + file.thumbnailName);
                }
                // Re-lists from what is already known, without reading the index from the camera
                // again.
                showFiles(left);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                view.onPlayResumed();
                view.setLoadState(AlbumLoadState.ERROR);
            }
        });
    }

    /** Fetches the thumbnails of the list's entries first to last that the phone does not hold yet. */
    public void loadThumbnails(int first, int last) {
        // Before the connection succeeds, or while the page is paused, nothing is fetched and the
        // call is not remembered.
        if (paused || !connected) return;
        // The range is clamped to mediaList: -1 to 50 on a 10-entry list visits entries 0 to 9.
        for (int i = Math.max(first, 0); i <= last && i < mediaList.size(); i++) {
            if (!(mediaList.get(i) instanceof LocalAlbumBean)) continue;
            LocalAlbumBean file = (LocalAlbumBean) mediaList.get(i);
            // Entries already being fetched are skipped, so repeated calls while scrolling do not
            // fetch the same thumbnail twice.
            if (file.status == ThumbnailStatus.LOADING || file.thumbnailName == null) continue;
            String path = CapacityFormatter.getAlbumDir(devId) + file.thumbnailName;
            // A file already on the phone counts as fetched whatever its status says; the row is
            // refreshed only when the status changes.
            if (new File(path).exists()) {
                if (file.status != ThumbnailStatus.SUCCESS) {
                    file.status = ThumbnailStatus.SUCCESS;
                    view.onItemSelected(i);
                }
                continue;
            }
            if (file.status == ThumbnailStatus.FAILED) continue;
            // Marked LOADING and refreshed before the request, so the check above blocks a second
            // request for this entry.
            file.status = ThumbnailStatus.LOADING;
            DeviceLocalAlbumTools.Companion.setLoading(path, true);
            view.onItemSelected(i);
            // Copy of the loop index for the callbacks.
            int index = i;
            new File(path).getParentFile().mkdirs();
            cameraP2P.downloadAlbumFile(albumName, file.thumbnailName, path, new OperationDelegateCallBack() {
                @Override
                public void onSuccess(int sessionId, int requestId, String data) {
                    thumbnailDone(index, file, path, ThumbnailStatus.SUCCESS);
                }

                @Override
                public void onFailure(int sessionId, int requestId, int errCode) {
                    thumbnailDone(index, file, path, ThumbnailStatus.FAILED);
                }
            });
        }
    }

    private void thumbnailDone(int index, LocalAlbumBean file, String path, ThumbnailStatus status) {
        DeviceLocalAlbumTools.Companion.setLoading(path, false);
        // The bean's status is updated even if it has moved; the row is refreshed only when the
        // page is alive and the same object is still at that index.
        file.status = status;
        if (!destroyed && index < mediaList.size() && mediaList.get(index) == file) {
            view.onItemSelected(index);
        }
    }

    public void onDestroy() {
        destroyed = true;
        if (cameraP2P != null) {
            // A null callback: the result of the disconnect is not waited for.
            cameraP2P.disconnect(null);
        }
        manager.onDestroy();
        view.hideLoading();
    }
}
