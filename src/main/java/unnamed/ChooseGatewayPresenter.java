package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.migration.bean.GatewayBean;
import com.calverex.smart.migration.view.IChooseGatewayView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The target gateway picker: the gateways the cloud allows ("enableIds") that the device cache
 * knows, in the current home ("homeName"); one is picked at a time, and saving hands its id back
 * to the code page (result 273, "selectedDevCode").
 */
public class ChooseGatewayPresenter extends BasePresenter {
    private final Context context;
    private final IChooseGatewayView view;
    private final List<String> enableIds;
    private final String homeName;
    private final List<GatewayBean> gateways = new ArrayList<>();

    public ChooseGatewayPresenter(Context context, IChooseGatewayView view, Intent intent) {
        this.context = context;
        this.view = view;
        List<String> ids = intent.getStringArrayListExtra("enableIds");
        this.enableIds = ids == null ? new ArrayList<>() : ids;
        this.homeName = intent.getStringExtra("homeName");
    }

    public void loadGateways() {
        gateways.clear();
        for (String id : enableIds) {
            DeviceBean bean = DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(id);
            if (bean != null) {
                // The row parses the icon address: a device without an icon gets an empty one.
                String icon = bean.getIconUrl() == null ? "" : bean.getIconUrl();
                gateways.add(new GatewayBean(id, icon, bean.getName(), homeName));
            }
        }
        view.showGatewayList(gateways);
    }

    public void selectGateway(GatewayBean picked) {
        for (GatewayBean bean : gateways) {
            bean.setSelected(bean == picked);
        }
        view.showGatewayList(gateways);
    }

    /** Without a picked gateway, saving does nothing. */
    public void confirmSelection() {
        for (GatewayBean bean : gateways) {
            if (bean.isSelected()) {
                Activity activity = (Activity) context;
                activity.setResult(273, new Intent().putExtra("selectedDevCode", bean.getDevId()));
                activity.finish();
                return;
            }
        }
    }
}
