package unnamed;

import android.content.Context;

import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;

/** The cached enum page's presenter: the data point and labels its intent names, as the enum setting page's. */
public class CacheEnumPresenter extends CommonEnumPresenter {

    public CacheEnumPresenter(Context context, CameraSettingCommonEnumContract.ICameraSettingCommonEnumView view, String devId) {
        super(context, view, devId);
    }
}
