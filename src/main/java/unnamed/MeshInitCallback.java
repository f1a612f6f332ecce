package unnamed;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IResultCallback;

/** Logs how the mesh network of the current home came up. */
public enum MeshInitCallback implements IResultCallback {
    INSTANCE;

    @Override
    public void onError(String code, String error) {
        L.e("MeshClientManager", "initMesh failed: " + code + " " + error);
    }

    @Override
    public void onSuccess() {
        L.i("MeshClientManager", "initMesh done");
    }
}
