/*
 * Fulfils the infrared sub-device display contract by delegating each refresh to a display-state
 * object created with the manager.
 */
package unnamed;

import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;

public class InfraredDisplayManager implements IInfraredSubDevDisplayManager {
    private InfraredDeviceState deviceState = new InfraredDeviceState();
    private InfraredDisplayState displayState = new InfraredDisplayState();

    @Override
    public void refreshDisplay() {
        displayState.refresh();
    }
}
