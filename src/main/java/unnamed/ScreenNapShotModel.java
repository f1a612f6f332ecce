package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.base.cover.IPCCoverImageUtil;
import com.calverex.smart.ipc.panelmore.bean.CameraMotionRegionBean;
import com.calverex.smart.ipc.panelmore.model.IScreenNapShotModel;

import java.util.Arrays;
import java.util.List;

/**
 * The screen snapshot page's model: the camera's latest picture (its cover) and the one rectangle it
 * keeps in motion_area (the single detection area, in percent of the picture, as the area page
 * OutOffBoundsSetPresenter keeps it; the middle quarter until one is saved). The handler hears
 * MSG_SNAPSHOT (obj the picture, null without one), MSG_REGION (obj int[4]: left, top, right,
 * bottom), MSG_SAVED or MSG_FAILED.
 */
public class ScreenNapShotModel extends BasePanelMoreModel implements IScreenNapShotModel {
    static final int MSG_SNAPSHOT = 1;
    static final int MSG_REGION = 2;
    static final int MSG_SAVED = 3;
    static final int MSG_FAILED = 4;

    private final int[] region = {25, 25, 75, 75};

    public ScreenNapShotModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        readRegion();
    }

    private void readRegion() {
        String value = mMQTTCamera == null ? null : mMQTTCamera.getDpValue(OutOffBoundsSetPresenter.AREA_DP, String.class);
        try {
            List<Integer> points = value == null || value.isEmpty() ? null
                    : JSON.parseObject(value, CameraMotionRegionBean.class).getPoints();
            if (points != null && points.size() >= 8) {
                region[0] = Math.min(points.get(0), points.get(4));
                region[1] = Math.min(points.get(1), points.get(5));
                region[2] = Math.max(points.get(0), points.get(4));
                region[3] = Math.max(points.get(1), points.get(5));
            }
        } catch (Exception e) {
            CameraLogger.e("ScreenNapShotModel", "unreadable area " + value);
        }
    }

    @Override
    public void takeSnapshot() {
        String[] cover = new String[1];
        IPCCoverImageUtil.getLatestCoverImage(getDevId(), (url, secretK) -> cover[0] = url);
        mHandler.sendMessage(Message.obtain(mHandler, MSG_SNAPSHOT, cover[0] == null ? null : BitmapFactory.decodeFile(cover[0])));
        mHandler.sendMessage(Message.obtain(mHandler, MSG_REGION, region.clone()));
    }

    @Override
    public void setCaptureRegion(int left, int top, int right, int bottom) {
        region[0] = left;
        region[1] = top;
        region[2] = right;
        region[3] = bottom;
    }

    /** Sends the kept rectangle to the camera as its detection area (its four corners, clockwise from the top left). */
    @Override
    public void saveSnapshot() {
        CameraMotionRegionBean bean = new CameraMotionRegionBean();
        bean.setPoints(Arrays.asList(region[0], region[1], region[2], region[1], region[2], region[3], region[0], region[3]));
        publishValue(OutOffBoundsSetPresenter.AREA_DP, JSON.toJSONString(bean), MSG_SAVED, MSG_FAILED);
    }
}
