package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageContract;

/**
 * The base station's storage detail page's presenter: the space of the storage it records to
 * (storage_capacity, "total|video|free" in KB: code and form ours, as no line names them); its state
 * storage_status (StorageStatusDp's: 5 none, 4 formatting, 2 unusable, as the SD card's sd_status) picks
 * the page's dialog; formatting is the camera's sd_format, followed on sd_format_state each second to 100;
 * unmounting is storage_umount (StorageUmountOperation's), after which the storage is gone.
 */
public class StorageDetailPresenter extends BasePanelPresenter {

    static final String DP_CAPACITY = "storage_capacity";
    static final String DP_STATUS = "storage_status";
    static final String DP_UMOUNT = "storage_umount";

    private final CameraStationDeviceStorageContract.ICameraStationDeviceStorageView view;
    private final IThingMqttCameraDeviceManager station;
    private final int selectedStorage;

    public StorageDetailPresenter(Context context, String devId,
            CameraStationDeviceStorageContract.ICameraStationDeviceStorageView view, int selectedStorage) {
        super(context);
        this.view = view;
        this.selectedStorage = selectedStorage;
        station = new CameraDeviceManager(devId, null);
    }

    public void start() {
        mHandler.post(this::showState);
    }

    private void showState() {
        showSpace();
        int status = StorageManagePresenter.intValue(station, DP_STATUS);
        if (status == 5) {
            view.showExitNoticeDialog();
        } else if (status == 4) {
            view.showCancelableExitDialog();
            followFormat();
        } else if (status == 2) {
            view.showFormatOrExitDialog();
        }
    }

    private void showSpace() {
        String capacity = station.getDpValue(DP_CAPACITY, String.class);
        String[] parts = capacity == null ? new String[0] : capacity.split("\\|");
        if (parts.length == 3) view.updateStorageInfo(new CameraSDInfoBean(parts[0], parts[1], parts[2]));
    }

    public boolean isFormatButtonVisible() {
        return selectedStorage > 0 && station.querySupportByDPCode("sd_format");
    }

    public boolean isFormatLayoutVisible() {
        return selectedStorage > 0 && station.querySupportByDPCode(DP_UMOUNT);
    }

    /** The unmount row: the storage is unmounted, and then gone from the page. */
    public void onFormatLayoutClick() {
        station.publishDps(DP_UMOUNT, true, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.post(view::showExitNoticeDialog);
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.post(() -> IconToastUtils.showToast(mContext, com.calverex.smart.ipc.camera.ui.R.string.T));
            }
        });
    }

    public void formatSDcard() {
        station.publishDps("sd_format", true, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                mHandler.post(() -> {
                    view.showCancelableExitDialog();
                    followFormat();
                });
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.post(view::showExitConfirmDialog);
            }
        });
    }

    private void followFormat() {
        if (StorageManagePresenter.intValue(station, "sd_format_state") >= 100) {
            view.dismissDialog();
            view.showMessageDialog();
            showSpace();
        } else {
            mHandler.postDelayed(this::followFormat, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        station.onDestroy();
    }
}
