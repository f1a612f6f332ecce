package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceResult;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.service.AbsCloudPaneMicroService;

/** The cloud storage page's micro service when the app registers none: CameraCloudPresenter on CameraCloudModel. */
public class CloudPaneMicroServiceImpl extends AbsCloudPaneMicroService {
    @Override
    public MicroServiceResult<ICameraCloudPresenter> getPresenter(Context context, String devId) {
        return new MicroServiceResult<>(new CameraCloudPresenter(context, devId));
    }

    /** The same presenter: the product's model (AbsStorageCustomPanelMicroService) makes the difference. */
    @Override
    public MicroServiceResult<ICameraCloudPresenter> getPresenterForCustom(Context context, String devId) {
        return getPresenter(context, devId);
    }

    @Override
    public MicroServiceResult<ICameraCloudModel> getModel(Context context, String devId, SafeHandler handler) {
        return new MicroServiceResult<>(new CameraCloudModel(context, devId, handler));
    }
}
