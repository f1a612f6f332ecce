package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;

import com.calverex.smart.ipc.panelmore.model.IScreenNapShotModel;
import com.calverex.smart.ipc.panelmore.view.IScreenNapShotView;

/**
 * The screen snapshot page's presenter, on ScreenNapShotModel: the page opens on the camera's picture
 * with its detection area framed; a finished drag of the frame is kept (onRectChanged), and the page's
 * take button (takeSnapshot) sends the framed area to the camera, closing the page once it took it.
 */
public class ScreenNapShotPresenter extends BasePanelPresenter {

    private final IScreenNapShotView view;
    private final IScreenNapShotModel model;

    public ScreenNapShotPresenter(Context context, String devId, IScreenNapShotView view) {
        super(context);
        this.view = view;
        ScreenNapShotModel napShotModel = new ScreenNapShotModel(context, devId, mHandler);
        addModel(napShotModel);
        model = napShotModel;
        model.takeSnapshot();
    }

    public void onRectChanged(int left, int top, int right, int bottom) {
        model.setCaptureRegion(left, top, right, bottom);
    }

    public void takeSnapshot() {
        view.showLoading();
        model.saveSnapshot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ScreenNapShotModel.MSG_SNAPSHOT:
                if (msg.obj != null) view.showSnapshot((Bitmap) msg.obj);
                break;
            case ScreenNapShotModel.MSG_REGION: {
                int[] region = (int[]) msg.obj;
                view.showCropArea(region[0], region[1], region[2], region[3]);
                break;
            }
            case ScreenNapShotModel.MSG_SAVED:
                view.hideLoading();
                view.finish();
                break;
            case ScreenNapShotModel.MSG_FAILED:
                view.hideLoading();
                ToastUtils.showToastText(mContext, mContext.getString(com.calverex.smart.ipc.camera.ui.R.string.operation_failed));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
