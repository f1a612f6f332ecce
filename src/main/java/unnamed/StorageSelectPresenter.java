/*
 * Sends the chosen storage value to the station and reports the outcome back to the page. The
 * publish callbacks are posted to mHandler, so the view is called on that handler's thread.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.station.contract.CameraStationDeviceStorageSelectContract;

/** The base station's storage choice: the chosen storage's bit sent as select_storage, the answer told to the page. */
public class StorageSelectPresenter extends BasePanelPresenter {

    private final CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView view;
    private final IThingMqttCameraDeviceManager station;

    public StorageSelectPresenter(Context context, String devId,
            CameraStationDeviceStorageSelectContract.ICameraStationDeviceStorageSelectView view) {
        super(context);
        this.view = view;
        station = new CameraDeviceManager(devId, null);
    }

    public void setStorage(int storage) {
        // The value is sent as given; the caller chooses which storage bit to pass.
        station.publishDps(StorageManagePresenter.DP_SELECT, storage, new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                // On success the page is shown the storage that was requested; the value is not
                // read back from the station.
                mHandler.post(() -> view.showSelectedStorage(storage));
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                mHandler.post(view::showSetStorageFailed);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The station's device manager is released once the base presenter's cleanup has run.
        station.onDestroy();
    }
}
