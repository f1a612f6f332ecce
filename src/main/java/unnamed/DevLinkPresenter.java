package unnamed;

import android.content.Context;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.view.IDevLinkParentView;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the double-control link of a device: the main device (shown as the page's header through
 * showError) and the devices linked to it; removes a linked device.
 */
public class DevLinkPresenter extends BasePresenter {
    private final IDevLinkParentView view;
    private final IDeviceDoubleControlManager manager = new DoubleControlManagerImpl();
    private final List<String> linkedIds = new ArrayList<>();
    private boolean destroyed;

    public DevLinkPresenter(Context context, IDevLinkParentView view) {
        super(context);
        this.view = view;
    }

    /** The home of the device, the space its links live in; 0 when the device is not cached. */
    static long spaceOf(String devId) {
        DeviceBean bean = DeviceCacheAccessor.getInstance().getDeviceService().getDeviceBean(devId);
        return bean == null ? 0 : bean.getHomeId();
    }

    public void loadLinkDevices(final String devId) {
        manager.queryLinkedDeviceList(devId, spaceOf(devId), new IThingResultCallback<ArrayList<DevLinkBean>>() {
            @Override
            public void onSuccess(ArrayList<DevLinkBean> result) {
                if (destroyed) {
                    return;
                }
                // The main device of the link heads the page: the device itself when nothing is
                // linked with it yet.
                String mainId = result.isEmpty() || result.get(0).getParentId() == null ? devId : result.get(0).getParentId();
                linkedIds.clear();
                for (DevLinkBean bean : result) {
                    if (!mainId.equals(bean.getDevId())) {
                        linkedIds.add(bean.getDevId());
                    }
                }
                view.showError(mainId);
                view.showLinkedDevices(new ArrayList<>(linkedIds));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (destroyed) {
                    return;
                }
                ToastUtils2.showToast(mContext, errorMessage);
                view.showError(devId);
                linkedIds.clear();
                view.showLinkedDevices(new ArrayList<>());
            }
        });
    }

    /** Unlinks the device at the list position, then reloads the link of devId. */
    public void deleteLink(int position, final String devId) {
        if (position < 0 || position >= linkedIds.size()) {
            return;
        }
        manager.deleteLinkedDevice(linkedIds.get(position), spaceOf(devId), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (!destroyed) {
                    ToastUtils2.showToast(mContext, error);
                }
            }

            @Override
            public void onSuccess() {
                if (!destroyed) {
                    loadLinkDevices(devId);
                }
            }
        });
    }

    public int getLinkCount() {
        return linkedIds.size();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
