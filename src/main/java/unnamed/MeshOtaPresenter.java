package unnamed;

import android.app.Activity;

import com.calverex.smart.panel.newota.view.IOtaUpdateView;

/**
 * The firmware upgrade of a mesh device: the same steps as any device's (the mesh id names the
 * network it is upgraded in; the stand-in devices upgrade through the SDK alike).
 */
public class MeshOtaPresenter extends OtaUpdatePresenter {
    protected final String meshId;

    public MeshOtaPresenter(Activity context, String devId, String meshId, IOtaUpdateView view) {
        super(context, devId, view);
        this.meshId = meshId;
    }
}
