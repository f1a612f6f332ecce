package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.ipc.panelmore.contract.CameraSettingCommonEnumContract;

import java.util.Map;

/**
 * The enum setting page's presenter: the data point (extra "dpCode") and its labels (extras
 * "dp_language", a value's text, else "dp_prefix" + value + "dp_unit") come with the page's intent.
 */
public class CommonEnumPresenter extends DpChoicePresenter {

    @SuppressWarnings("unchecked")
    public CommonEnumPresenter(Context context, CameraSettingCommonEnumContract.ICameraSettingCommonEnumView view, String devId) {
        super(context, view);
        Intent intent = ((Activity) context).getIntent();
        start(new CommonEnumModel(context, mHandler, devId, intent.getStringExtra("dpCode"),
                (Map<String, String>) intent.getSerializableExtra("dp_language"),
                intent.getStringExtra("dp_prefix"), intent.getStringExtra("dp_unit")));
    }

    public void onChecked(String id, boolean status) {
        applyChecked(id, status);
    }
}
