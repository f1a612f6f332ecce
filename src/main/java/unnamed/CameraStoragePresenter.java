/*
 * Creates a CameraStorageModel for the device id and forwards the page's lifecycle calls to it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.ipc.panel.api.storage.IStorageModel;
import com.calverex.smart.ipc.panel.api.storage.IStoragePresenter;

/**
 * The camera storage panel's presenter on CameraStorageModel: the model follows the page's lifecycle
 * and ends with it.
 */
public class CameraStoragePresenter implements IStoragePresenter {
    private final IStorageModel model;

    public CameraStoragePresenter(String devId) {
        model = new CameraStorageModel(devId);
    }

    @Override
    public IStorageModel getModel() {
        return model;
    }

    @Override
    public void attachView(Object view) {
        // A view that is not a LifecycleOwner is ignored, and the model stays unattached.
        if (view instanceof LifecycleOwner) {
            model.attach((LifecycleOwner) view);
        }
    }

    @Override
    public void onResume() {
        model.onResume();
    }

    @Override
    public void onPause() {
        model.onPause();
    }

    @Override
    public void onDestroy() {
        // The model is detached from the page before its own onDestroy runs.
        model.detach();
        model.onDestroy();
    }
}
