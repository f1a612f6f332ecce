package unnamed;

import com.calverex.smart.device.list.api.service.AbsDeviceListService;

/**
 * How the home's device list shows infrared sub-devices: a refresh redraws the list, so each
 * sub-device shows or hides by its display settings.
 */
public class InfraredDisplayState {
    public void refresh() {
        AbsDeviceListService listService = ServiceLocator.getService(AbsDeviceListService.class);
        if (listService != null) listService.refreshUI();
    }
}
