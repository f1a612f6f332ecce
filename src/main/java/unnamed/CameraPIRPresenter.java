package unnamed;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.base.view.IBaseListView;

/** The PIR page's presenter: the doorbell's PIR switch (PirSwitchFunc, doorbell_pir_switch). */
public class CameraPIRPresenter extends SettingListPresenter {

    public CameraPIRPresenter(Context context, IBaseListView view, String devId) {
        super(context, view, devId, PirSwitchFunc::new);
    }

    public void setSwitch(String tag, boolean on) {
        operate(tag, ICameraFunc.OPERATE_TYPE.SWITCH, on);
    }

    public void setProgress(String tag, int progress) {
        publish(tag, progress);
    }
}
