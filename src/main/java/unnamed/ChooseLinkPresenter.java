/*
 * Asks the double control manager which devices may link to the main device, turns them into rows
 * for the view, and on the done menu item sends the ticked ids as link requests. Both calls pass
 * the main device's space from DevLinkPresenter.spaceOf. The destroyed flag, set in onDestroy,
 * keeps late callbacks from touching the view or finishing the page, while the loading dialog is
 * still dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.control.R;
import com.calverex.smart.control.view.IDevLinkView;
import com.calverex.smart.device.multicontrol.IDeviceDoubleControlManager;
import com.calverex.smart.device.multicontrol.bean.DevLinkBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.plugin.tuniassociationcontrolmanager.bean.DoubleControlDevice;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the devices that can be linked to the main device and links the chosen ones; the page then
 * closes with "isUpdate" set so that the link list reloads.
 */
public class ChooseLinkPresenter extends BasePresenter {
    private final IDevLinkView view;
    private final IDeviceDoubleControlManager manager = new DoubleControlManagerImpl();
    /**
     * Set only in onDestroy; every callback checks it before it uses the view or the activity.
     */
    private boolean destroyed;

    public ChooseLinkPresenter(Context context, IDevLinkView view) {
        super(context);
        this.view = view;
    }

    public void loadDevices(String mainDevId) {
        manager.queryEnableLinkDeviceList(mainDevId, DevLinkPresenter.spaceOf(mainDevId), new IThingResultCallback<ArrayList<DevLinkBean>>() {
            @Override
            public void onSuccess(ArrayList<DevLinkBean> result) {
                if (destroyed) {
                    return;
                }
                List<DoubleControlDevice> devices = new ArrayList<>();
                // Each DevLinkBean is copied field by field (id, name, icon) into the row type the
                // adapter shows; an empty result gives an empty list.
                for (DevLinkBean bean : result) {
                    DoubleControlDevice device = new DoubleControlDevice();
                    device.setDevId(bean.getDevId());
                    device.setName(bean.getName());
                    device.setIconUrl(bean.getIconUrl());
                    devices.add(device);
                }
                view.showDoubleControlDevices(devices);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (destroyed) {
                    return;
                }
                ToastUtils2.showToast(mContext, errorMessage);
                // On failure the view still gets an empty list, after the error toast.
                view.showDoubleControlDevices(new ArrayList<>());
            }
        });
    }

    /** The menu's done item links the chosen devices; with none chosen it does nothing. */
    public boolean handleMenuClick(int itemId, String mainDevId, List<String> selectedDevIds) {
        // Any other menu item is left to the caller by returning false.
        if (itemId != R.id.a) {
            return false;
        }
        if (selectedDevIds.isEmpty()) {
            // The click is consumed but nothing is sent, so with no ticked device the page stays
            // open.
            return true;
        }
        List<DevLinkBean> links = new ArrayList<>();
        for (String devId : selectedDevIds) {
            // Only the id is filled in; the main device and space go to the manager as separate
            // arguments.
            DevLinkBean bean = new DevLinkBean();
            bean.setDevId(devId);
            links.add(bean);
        }
        ProgressDialogHelper.showLoading(mContext, mContext.getString(com.calverex.smart.base.R.string.K));
        manager.linkDevice(mainDevId, DevLinkPresenter.spaceOf(mainDevId), links, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // The dialog is dismissed even after onDestroy, since it was shown before the
                // request.
                ProgressDialogHelper.dismissLoading();
                if (!destroyed) {
                    ToastUtils2.showToast(mContext, error);
                }
            }

            @Override
            public void onSuccess() {
                ProgressDialogHelper.dismissLoading();
                if (!destroyed && mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    // RESULT_OK with isUpdate tells the calling page to reload its link list.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isUpdate", true));
                    activity.finish();
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
