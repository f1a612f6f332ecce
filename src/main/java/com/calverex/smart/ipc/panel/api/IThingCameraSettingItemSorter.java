package com.calverex.smart.ipc.panel.api;

import java.util.List;

/** Orders (and picks) the setting types a camera's settings page shows. */
public interface IThingCameraSettingItemSorter {
    List<String> process(String deviceId, List<String> defaultNames);
}
