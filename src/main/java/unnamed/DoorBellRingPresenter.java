package unnamed;

import android.content.Context;

import com.calverex.smart.ipc.panelmore.view.ICameraDoorBellRingView;

/**
 * The presenter of the doorbell ring matching page CameraMatchDoorBellRingActivity. No line tells how a
 * ring is matched: which data point the match (DpMatchType) goes to, what the page waits for before its
 * button shows (stopRingAnimation), its timeout or what the button does; so it starts no match, never
 * tells the page anything and a tap on the button does nothing.
 */
public class DoorBellRingPresenter extends BasePanelPresenter {

    private final String devId;
    private final ICameraDoorBellRingView view;

    public DoorBellRingPresenter(Context context, String devId, ICameraDoorBellRingView view) {
        super(context);
        this.devId = devId;
        this.view = view;
    }

    /** The page's doorbell button: no line tells what it does. */
    public void onDoorBellClick() {
    }
}
