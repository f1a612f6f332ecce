package com.calverex.smart.device.list.api.ui;

/**
 * The device list's card styles: the style of a room page with cards, as grid or list, and the
 * style of an empty room.
 */
public interface IDeviceListStyleProvider {

    IRoomStyleHandler getStyle(boolean grid);

    IRoomStyleHandler getEmptyStyle();
}
