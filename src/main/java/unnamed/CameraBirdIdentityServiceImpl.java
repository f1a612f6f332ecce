package unnamed;

import com.calverex.smart.ipc.panel.api.recognition.AbsCameraBirdIdentityService;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;

/** The camera's bird identification service: one presenter at a time, made for a camera and its view. */
public class CameraBirdIdentityServiceImpl extends AbsCameraBirdIdentityService {

    private BirdIdentityPresenter presenter;

    @Override
    public void initPresenter(String devId, IRecognitionView view) {
        if (presenter != null) presenter.onDestroy();
        presenter = new BirdIdentityPresenter(devId, view);
        presenter.onCreate();
    }

    @Override
    public IRecognitionPresenter getPresenter() {
        return presenter;
    }
}
