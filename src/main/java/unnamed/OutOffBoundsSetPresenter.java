/*
 * Shows the device's latest cover picture and lets the user edit one detection region on it.
 * setViewSize must run before confirm. setViewSize reads the motion_area data point as JSON,
 * places it in the given screen size and hands the view a one-item list with the area selected.
 * confirm converts the area back at that same size and publishes it, and onDestroy releases the
 * camera manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean;
import com.calverex.smart.ipc.panelmore.bean.CameraPolygonDetectionAreaBean;
import com.calverex.smart.ipc.panelmore.contract.CameraOutOffBoundsSetContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The single detection area page's presenter: the camera's latest picture (its cover) with its one
 * area (motion_area, a rectangle; the middle quarter until one is saved) over it; confirm sends the
 * edited area to the camera and closes the page once it took it.
 */
public class OutOffBoundsSetPresenter extends BasePanelPresenter {

    static final String AREA_DP = "motion_area";

    private final CameraOutOffBoundsSetContract.View view;
    private final IThingMqttCameraDeviceManager camera;
    private CameraPolygonDetectionAreaBean area;
    /**
     * The size the area was placed in, kept so that confirm converts it back at the same scale.
     */
    private int width;
    private int height;

    public OutOffBoundsSetPresenter(Context context, String devId, CameraOutOffBoundsSetContract.View view) {
        super(context);
        this.view = view;
        camera = new CameraDeviceManager(devId, null);
        String[] cover = new String[1];
        // The one-element array lets the lambda hand out the path. It is read as soon as this call
        // returns, and a null path shows no picture.
        IPCCoverImageUtil.getLatestCoverImage(devId, (url, secretK) -> cover[0] = url);
        view.showSnapshot(cover[0] == null ? null : BitmapFactory.decodeFile(cover[0]));
    }

    /** The picture's size on screen: the area is placed in it. */
    public void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
        String value = camera.getDpValue(AREA_DP, String.class);
        CameraMotionRegionBean region = null;
        try {
            // A missing or empty value leaves region null, which becomes an empty
            // CameraMotionRegionBean below.
            if (value != null && !value.isEmpty()) region = JSON.parseObject(value, CameraMotionRegionBean.class);
        } catch (Exception e) {
            CameraLogger.e("OutOffBoundsSetPresenter", "unreadable area " + value);
        }
        area = CameraPolygonDetectionAreaBean.initWithSize(width, height, region == null ? new CameraMotionRegionBean() : region);
        List<CameraPolygonDetectionAreaBean> items = new ArrayList<>();
        if (area != null) {
            area.setSelected(true);
            items.add(area);
        }
        view.showAreas(items);
    }

    public void confirm() {
        if (area == null) {
            view.finish();
            return;
        }
        camera.publishDps(AREA_DP, JSON.toJSONString(area.toRegion(width, height)), new IPublishDpsCallback() {
            @Override
            public void onSuccess() {
                view.finish();
            }

            @Override
            public void onError(String dpId, String errorMsg) {
                // On failure the page stays open, so the user can confirm again.
                ToastUtils.showToastText(mContext, mContext.getString(R.string.operation_failed));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.onDestroy();
    }
}
