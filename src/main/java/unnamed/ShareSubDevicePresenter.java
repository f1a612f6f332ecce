/*
 * Builds the share-picker list for one gateway and hands it on to the share page. loadSubDevices
 * stores the gateway id and rebuilds the device list from the SDK's sub-devices of that gateway,
 * tagging each with the current home's name, then passes the list to the view. shareSelected reads
 * the selected flags on those same beans and starts AddNewPersonShareActivity with their ids and
 * the stored gateway id. onDestroy drops the view, and nothing else is released.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.sharedevice.ui.AddNewPersonShareActivity;
import com.calverex.smart.sharedevice.view.IShareSubDeviceView;

import java.util.ArrayList;
import java.util.List;

/**
 * A gateway's sub-devices to pick for sharing; the picked ones go on to the page that shares with
 * an account ("devices list to share", with the gateway's id).
 */
public class ShareSubDevicePresenter {

    private final Context context;
    private IShareSubDeviceView view;
    private String gwId;
    /**
     * The list object is kept and cleared in place, and the view is given this same instance, so
     * shareSelected reads the flags on the very beans the view was handed.
     */
    private final List<ShareSubDeviceBean> devices = new ArrayList<>();

    public ShareSubDevicePresenter(Context context, IShareSubDeviceView view) {
        this.context = context;
        this.view = view;
    }

    public void loadSubDevices(String gwId) {
        this.gwId = gwId;
        // Cleared before the lookup, so a null gwId or a gateway with no sub-devices still gives
        // the view an empty list.
        devices.clear();
        List<DeviceBean> subs = gwId == null ? null : ThingHomeSdk.getDataInstance().getSubDeviceBean(gwId);
        RelationBean home = HomeContextUtils.getCurrentRelation();
        if (subs != null) {
            for (DeviceBean dev : subs) {
                ShareSubDeviceBean bean = new ShareSubDeviceBean();
                bean.setDevId(dev.getDevId());
                bean.setDeviceIcon(dev.getIconUrl());
                bean.setDeviceName(dev.getName());
                // Every bean gets the current home's name, or an empty string when there is no
                // current relation.
                bean.setDeviceBelongHome(home == null ? "" : home.getName());
                bean.setOnline(dev.getIsOnline());
                devices.add(bean);
            }
        }
        if (view != null) view.showSubDevices(devices);
    }

    /** Opens the share page for the picked sub-devices; nothing happens while none is picked. */
    public void shareSelected() {
        ArrayList<String> ids = new ArrayList<>();
        for (ShareSubDeviceBean bean : devices) {
            if (bean.isSelected()) ids.add(bean.getDevId());
        }
        // Any context other than an Activity skips the start, because the intent carries no
        // new-task flag.
        if (ids.isEmpty() || !(context instanceof Activity)) return;
        Intent intent = new Intent(context, AddNewPersonShareActivity.class);
        // The first picked id also goes as the single device id; for example, picks "a" and "b"
        // send "a" here and both in the list.
        intent.putExtra("device id to share", ids.get(0));
        intent.putStringArrayListExtra("devices list to share", ids);
        intent.putExtra("add share device gw id", gwId);
        intent.putExtra("add share user type", SharePresenter.USER_TYPE_DEVICE);
        context.startActivity(intent);
    }

    public void onDestroy() {
        // Later loadSubDevices calls still rebuild the list but show it nowhere.
        view = null;
    }
}
