package unnamed;

import android.content.Context;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.presetpoint.contract.CameraPresetPointContract;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The camera's preset points: their names, asked of the cloud (the tree names no preset point
 * data point or API: thing.m.ipc.preset.point.list is derived from the page). A refusal lists none.
 */
public class CameraPresetPointPresenter extends Business {
    static final String API_LIST = "thing.m.ipc.preset.point.list";

    private final CameraPresetPointContract.ICameraPresetPointView view;
    private final String devId;

    public CameraPresetPointPresenter(Context context, CameraPresetPointContract.ICameraPresetPointView view, String devId) {
        this.view = view;
        this.devId = devId;
    }

    public void init() {
        ApiParams params = new ApiParams(API_LIST, "1.0");
        params.putPostData("devId", devId);
        asyncArrayList(params, String.class, new ResultListener<ArrayList<String>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<String> result, String apiName) {
                view.updatePresetPoints(Collections.emptyList());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<String> result, String apiName) {
                view.updatePresetPoints(result);
            }
        });
    }
}
