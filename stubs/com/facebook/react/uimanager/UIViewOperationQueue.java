// Stand-in for React Native's queue of native view updates: extra data for a view, by its tag,
// kept until the host applies it (no RN host runs here, so nothing applies it).
package com.facebook.react.uimanager;

import java.util.HashMap;
import java.util.Map;

public class UIViewOperationQueue {
    private final Map<Integer, Object> extraData = new HashMap<>();

    public void enqueueUpdateExtraData(int reactTag, Object extraData) {
        this.extraData.put(reactTag, extraData);
    }
}
