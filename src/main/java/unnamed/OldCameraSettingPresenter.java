package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.ipc.old.panelmore.activity.SoundCheckActivity;
import com.calverex.smart.ipc.old.panelmore.func.ICameraFunc;
import com.calverex.smart.ipc.old.panelmore.func.NightVisionModeFunc;
import com.calverex.smart.ipc.old.panelmore.func.OptionFunc;
import com.calverex.smart.ipc.old.panelmore.func.SoundCheckFunc;
import com.calverex.smart.ipc.old.panelmore.func.WatermarkFunc;
import com.calverex.smart.ipc.old.panelmore.func.WdrFunc;
import com.calverex.smart.ipc.old.panelmore.view.ICameraSettingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The old settings page's presenter: the old stack's rows the camera offers (watermark, WDR, night vision,
 * sound detection, option), a tap handed to its row; the night vision row opens the night vision page
 * (route camera_night_version_mode), the sound detection row the old sound detection page. The page's
 * motion tracking (motion_tracking, on the camera's pan-tilt helper) and PIR level (pir_switch, PirLevel's
 * values 0 to 3) are sent as the page's dialogs choose them.
 */
public class OldCameraSettingPresenter extends BasePresenter {
    static final int MSG_NIGHT_VISION = 1234;
    static final int MSG_SOUND_CHECK = 1240;

    private final ICameraSettingView view;
    private final String devId;
    private final IThingMqttCameraDeviceManager manager;
    private final List<ICameraFunc> funcs;
    private int pirLevel;

    public OldCameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context);
        this.view = view;
        this.devId = devId;
        manager = new CameraDeviceManager(devId, null);
        funcs = Arrays.asList(new WatermarkFunc(manager), new WdrFunc(manager),
                new NightVisionModeFunc(manager, MSG_NIGHT_VISION), new SoundCheckFunc(MSG_SOUND_CHECK, manager),
                new OptionFunc(manager));
    }

    public String getDevId() {
        return devId;
    }

    public void refreshData() {
        List<IDisplayableItem> items = new ArrayList<>();
        for (ICameraFunc func : funcs) {
            if (func.isSupport()) items.addAll(func.getDisplayableItemClassType(mContext));
        }
        view.updateSettingList(items);
    }

    public void onItemClick(String itemKey) {
        for (ICameraFunc func : funcs) {
            if (func.getId().equals(itemKey)) {
                func.handleAction(itemKey, ICameraFunc.ActionType.CLICK, false, mHandler);
                return;
            }
        }
    }

    public void setMotionTracking(boolean on) {
        manager.y3().publishDps("motion_tracking", on, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                view.showError(0);
            }

            @Override
            public void onSuccess() {
                refreshData();
            }
        });
    }

    /** The camera's PIR level (PirLevel's value), 0 when it reports none. */
    public int getPirLevel() {
        try {
            pirLevel = Integer.parseInt(String.valueOf(manager.Y1()));
        } catch (NumberFormatException e) {
            pirLevel = 0;
        }
        return pirLevel;
    }

    public void setPirLevel(int level) {
        pirLevel = level;
    }

    public void confirmPirLevel() {
        manager.publishPirValue(pirLevel);
    }

    public void onResume() {
        manager.initialize();
        refreshData();
    }

    public void onPause() {
        manager.disconnect();
    }

    /** Leaving the page: the panel that opened it asks for no result. */
    public void handleBack(Activity activity) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_NIGHT_VISION) {
            UrlRouterUtils.gotoActivityWithDevId(mContext, devId, "camera_night_version_mode");
        } else if (msg.what == MSG_SOUND_CHECK) {
            view.navigateForResult(new Intent(mContext, SoundCheckActivity.class).putExtra("extra_camera_uuid", devId), 30001);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        manager.onDestroy();
        super.onDestroy();
    }
}
