package unnamed;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.station.contract.CameraStationStorageContract;

/**
 * The base station's storage page's presenter: the storages the station supports (support_storage, one
 * bit each) and the one it records to (select_storage, its bit); both codes are ours, after the extras
 * the page hands on, as no line names them.
 */
public class StorageManagePresenter extends BasePanelPresenter {

    static final String DP_SUPPORT = "support_storage";
    static final String DP_SELECT = "select_storage";

    private final CameraStationStorageContract.ICameraStationStorageView view;
    private final IThingMqttCameraDeviceManager station;

    public StorageManagePresenter(Context context, String devId, CameraStationStorageContract.ICameraStationStorageView view) {
        super(context);
        this.view = view;
        station = new CameraDeviceManager(devId, null);
    }

    static int intValue(IThingMqttCameraDeviceManager station, String dpCode) {
        Object value = station.getDpValue(dpCode, Object.class);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void refresh() {
        view.updateSupportStorage(intValue(station, DP_SUPPORT));
    }

    public void loadStorageInfo() {
        view.updateSelectedStorage(intValue(station, DP_SELECT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        station.onDestroy();
    }
}
