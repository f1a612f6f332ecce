/*
 * Sends three kinds of cloud request through Business's asyncRequest. Capacity and service answers
 * go straight to the caller's listener. An identification is tracked by its id in running, and
 * only a reply for the id still held there reaches the view. buyCloudStorage opens the cloud
 * storage page by class name, and only when that page resolves.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionPresenter;
import com.calverex.smart.ipc.panel.api.recognition.IRecognitionView;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionServiceEnum;

import java.io.File;

/**
 * A camera's bird identification on the cloud: whether the camera can identify birds, the state of the
 * service, and an identification of a picture, whose end is told to the view (2 with the result, -1
 * when refused; nothing once cancelled). The tree names no bird identification API, so
 * thing.m.ipc.bird.identity.* are derived from the methods.
 */
public class BirdIdentityPresenter extends Business implements IRecognitionPresenter {

    private static final String API_CAPACITY = "thing.m.ipc.bird.identity.capacity.get";
    private static final String API_SERVICE = "thing.m.ipc.bird.identity.service.get";
    private static final String API_START = "thing.m.ipc.bird.identity.start";

    private final String devId;
    private final IRecognitionView view;
    private String running;

    public BirdIdentityPresenter(String devId, IRecognitionView view) {
        this.devId = devId;
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void getBirdIdentityCapacity(String devId, ResultListener<Boolean> listener) {
        // The capacity query is made for the devId passed in, while the service and start requests
        // use the presenter's own devId.
        ApiParams params = new ApiParams(API_CAPACITY, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, Boolean.class, listener);
    }

    @Override
    public void getBirdIdentityService(String serviceCode, ResultListener<RecognitionServiceEnum> listener) {
        ApiParams params = new ApiParams(API_SERVICE, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("serviceCode", serviceCode);
        asyncRequest(params, RecognitionServiceEnum.class, listener);
    }

    @Override
    public void startBirdIdentity(String identifyId, File picture) {
        // Set before the request is sent, so that any reply can be matched. Starting "b" while "a"
        // runs replaces the id, so the later reply for "a" is ignored.
        running = identifyId;
        if (view != null) view.onRecognitionStart();
        ApiParams params = new ApiParams(API_START, "1.0");
        params.putPostData("devId", devId);
        params.putPostData("identifyId", identifyId);
        // Without a picture, a null file name is passed.
        params.putPostData("fileName", picture == null ? null : picture.getName());
        asyncRequest(params, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject data, String apiName) {
                // Any failure reaches the view as result code -1 with no data.
                end(identifyId, -1, null);
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject data, String apiName) {
                end(identifyId, 2, data);
            }
        });
    }

    private void end(String identifyId, int resultCode, JSONObject data) {
        // Drops the end of an identification that was cancelled or replaced. Clearing running
        // afterwards means a repeated reply for the same id is dropped too.
        if (!identifyId.equals(running)) return;
        running = null;
        if (view != null) view.onRecognitionEnd(resultCode, data);
    }

    @Override
    public void cancelBirdIdentity() {
        // Only forgets the id: the request keeps running, and its reply is discarded by end.
        running = null;
    }

    /** The camera's cloud storage page, where the service is bought (when this build declares it). */
    @Override
    public void buyCloudStorage(String devId) {
        // Uses the view's context when there is a view, otherwise the application context.
        // FLAG_ACTIVITY_NEW_TASK lets the page start from a context that is not an activity.
        Context context = view != null ? view.getRecognitionContext() : AppContext.getContext();
        Intent intent = new Intent().setClassName(context, "com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity")
                .putExtra("extra_camera_uuid", devId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no activity matches the class name, the call does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Cleared so that a reply arriving after destruction does not reach the view.
        running = null;
        super.onDestroy();
    }
}
