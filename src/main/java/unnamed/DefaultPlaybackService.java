package unnamed;

import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceResult;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackPresenter;
import com.calverex.smart.ipc.panel.api.playback.service.AbsPlayBackPanelMicroService;

/** The playback panel's micro service when the app registers none: PlayBackPresenter on PlayBackPanelModel. */
public class DefaultPlaybackService extends AbsPlayBackPanelMicroService {
    @Override
    public MicroServiceResult<IPlayBackPresenter> getPresenter(String devId) {
        return new MicroServiceResult<>(new PlayBackPresenter(devId));
    }
}
