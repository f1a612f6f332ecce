package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.recognition.bean.FaceServiceStatueBean;
import com.calverex.smart.ipc.recognition.view.IFaceDetectView;

import java.util.ArrayList;
import java.util.List;

/**
 * The face recognition page's presenter. The camera recognises faces itself while it has the data point
 * ipc_face_detection (FaceFunc's; the page's switch); the cloud keeps the faces it recognised. No line names the
 * face APIs, so they are ours: thing.m.ipc.face.list, .merge (the selected faces are one person), .delete and
 * .service.status (the cloud's face service, asked only where the page shows its entry).
 */
public class FaceRecognitionPresenter extends BasePanelPresenter {
    static final String DP_FACE = "ipc_face_detection";

    private final IFaceDetectView view;
    private final String devId;
    private final IThingMqttCameraDeviceManager camera;
    private final Business business = new Business();
    private FaceRecognitionConstants.RecognitionState state = FaceRecognitionConstants.RecognitionState.NONE;
    /** The faces being deleted, until the page has shown it. */
    private List<FaceDetectItem> deleting;

    public FaceRecognitionPresenter(Context context, Activity activity, IFaceDetectView view, String devId) {
        super(context);
        this.view = view;
        this.devId = devId;
        camera = new CameraDeviceManager(devId, null);
    }

    /** The camera's kind of recognition: FACE while it has the face data point, else NONE (the stand-in cloud sells no face service). */
    public void loadData() {
        state = camera.querySupportByDPCode(DP_FACE) ? FaceRecognitionConstants.RecognitionState.FACE
                : FaceRecognitionConstants.RecognitionState.NONE;
        if (state == FaceRecognitionConstants.RecognitionState.ALL || state == FaceRecognitionConstants.RecognitionState.SERVICE) {
            loadServiceStatus();
        }
    }

    public FaceRecognitionConstants.RecognitionState getRecognitionState() {
        return state;
    }

    /** The camera's faces, from the cloud. */
    public void start() {
        business.asyncArrayList(params("thing.m.ipc.face.list"), FaceDetectItem.class, new Business.ResultListener<ArrayList<FaceDetectItem>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<FaceDetectItem> result, String apiName) {
                ToastUtils.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<FaceDetectItem> result, String apiName) {
                view.showFaceList(result);
            }
        });
    }

    /** Asks the cloud's face service again (the page does so on each return to it). */
    public void refresh() {
        loadServiceStatus();
    }

    private void loadServiceStatus() {
        business.asyncRequest(params("thing.m.ipc.face.service.status"), FaceServiceStatueBean.class, new Business.ResultListener<FaceServiceStatueBean>() {
            @Override
            public void onFailure(BusinessResponse response, FaceServiceStatueBean result, String apiName) {
                view.onServiceStatusLoaded(null);
            }

            @Override
            public void onSuccess(BusinessResponse response, FaceServiceStatueBean result, String apiName) {
                view.onServiceStatusLoaded(result);
            }
        });
    }

    public boolean isSwitchActivated() {
        return Boolean.TRUE.equals(camera.getDpValue(DP_FACE, Boolean.class));
    }

    public void setRecognitionEnabled(boolean on) {
        camera.publishDps(DP_FACE, on, null);
    }

    public void disableRecognition() {
        setRecognitionEnabled(false);
    }

    /** The selected faces (two or more) are one person: the cloud keeps the first with all their records. */
    public void saveFaces(List<FaceDetectItem> faces) {
        List<FaceDetectItem> selected = selected(faces);
        if (selected.size() < 2) return;
        ApiParams params = params("thing.m.ipc.face.merge");
        params.putPostData("faceIds", ids(selected));
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                ToastUtils.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                faces.removeAll(selected.subList(1, selected.size()));
                selected.get(0).setIsSelect(false);
                view.onFaceListUpdated(faces);
            }
        });
    }

    /** The selected faces are deleted from the cloud, then from the page's list. */
    public void deleteFaces(List<FaceDetectItem> faces) {
        List<FaceDetectItem> selected = selected(faces);
        if (selected.isEmpty() || deleting != null) return;
        deleting = selected;
        ApiParams params = params("thing.m.ipc.face.delete");
        params.putPostData("faceIds", ids(selected));
        business.asyncRequestBoolean(params, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                deleting = null;
                ToastUtils.showToast(mContext, response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                faces.removeAll(selected);
                view.updateFaceList(faces);
                view.onFacesDeleted();
            }
        });
    }

    public void resetDeleteState() {
        deleting = null;
    }

    /** The add-face dialog's confirm: the faces are asked again, the new ones with them. */
    public void addFace(Activity activity) {
        start();
    }

    private ApiParams params(String api) {
        ApiParams params = new ApiParams(api, "1.0");
        params.putPostData("devId", devId);
        return params;
    }

    private static List<FaceDetectItem> selected(List<FaceDetectItem> faces) {
        List<FaceDetectItem> selected = new ArrayList<>();
        for (FaceDetectItem face : faces) {
            if (face.isSelect()) selected.add(face);
        }
        return selected;
    }

    private static String ids(List<FaceDetectItem> faces) {
        List<String> ids = new ArrayList<>();
        for (FaceDetectItem face : faces) ids.add(face.getId());
        return TextUtils.join(",", ids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.onDestroy();
        camera.onDestroy();
    }
}
