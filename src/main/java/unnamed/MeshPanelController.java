package unnamed;

import android.app.Activity;

/** The panel of a mesh device or group opened on a screen: it keeps the mesh clients of the home running. */
public class MeshPanelController {

    private final Activity activity;
    private final String groupId;

    public MeshPanelController(Activity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
        MeshClientManager.getInstance().checkClient();
    }

    public Activity getActivity() {
        return activity;
    }

    public String getGroupId() {
        return groupId;
    }
}
