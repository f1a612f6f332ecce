package unnamed;

import android.content.Context;

import com.calverex.smart.activator.core.kit.ThingActivatorDeviceCoreKit;
import com.calverex.smart.activator.panel.search.lightning.view.ILightningBindContract;
import com.calverex.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lightning bind screen's presenter: the devices the gateway's search found are checked one by
 * one against the user's homes in the SDK. A device the home holds and that is online is bound; one
 * the home holds but that is not online yet is bound in part; one the home does not hold failed.
 */
public class LightningBindPresenter extends BasePresenter {

    /** One found device and its bind state. */
    public static class BindDevice {
        public static final int BINDING = 0;
        public static final int SUCCESS = 1;
        public static final int PARTIAL_SUCCESS = 2;
        public static final int FAILURE = 3;

        public final DeviceScanConfigBean config;
        public int state = BINDING;

        BindDevice(DeviceScanConfigBean config) {
            this.config = config;
        }
    }

    /** The devices the home holds, online, in bind order. */
    public final List<DeviceBean> boundDevices = new ArrayList<>();

    private final ILightningBindContract.View view;
    private final List<BindDevice> deviceList = new ArrayList<>();
    private final Runnable bindNext = this::bindNext;

    public LightningBindPresenter(Context context, ILightningBindContract.View view) {
        super(context);
        this.view = view;
    }

    public void setScanConfigs(List<DeviceScanConfigBean> configs) {
        deviceList.clear();
        boundDevices.clear();
        for (DeviceScanConfigBean config : configs) {
            deviceList.add(new BindDevice(config));
        }
        mHandler.post(bindNext);
    }

    /** Binds the first device still binding, then schedules the next. */
    private void bindNext() {
        for (BindDevice device : deviceList) {
            if (device.state != BindDevice.BINDING) {
                continue;
            }
            DeviceBean bean = ThingActivatorDeviceCoreKit.INSTANCE.getDataInstance().getDeviceBean(device.config.getDeviceConfigId());
            if (bean == null) {
                device.state = BindDevice.FAILURE;
            } else if (bean.getIsOnline()) {
                device.state = BindDevice.SUCCESS;
                boundDevices.add(bean);
            } else {
                device.state = BindDevice.PARTIAL_SUCCESS;
            }
            view.onBindStateChanged();
            mHandler.post(bindNext);
            return;
        }
    }

    private int count(int state) {
        int n = 0;
        for (BindDevice device : deviceList) {
            if (device.state == state) {
                n++;
            }
        }
        return n;
    }

    public List<BindDevice> getDeviceList() {
        return new ArrayList<>(deviceList);
    }

    public int getTotalCount() {
        return deviceList.size();
    }

    public int getSuccessCount() {
        return count(BindDevice.SUCCESS);
    }

    public int getPartialSuccessCount() {
        return count(BindDevice.PARTIAL_SUCCESS);
    }

    public int getFailureCount() {
        return count(BindDevice.FAILURE);
    }

    /** The run's config id: the first found device's. */
    public String getConfigId() {
        return deviceList.isEmpty() ? null : deviceList.get(0).config.getDeviceConfigId();
    }

    /** The ids of the devices bound in full or in part. */
    public ArrayList<String> getSuccessUuids() {
        ArrayList<String> ids = new ArrayList<>();
        for (BindDevice device : deviceList) {
            if (device.state == BindDevice.SUCCESS || device.state == BindDevice.PARTIAL_SUCCESS) {
                ids.add(device.config.getDeviceConfigId());
            }
        }
        return ids;
    }
}
