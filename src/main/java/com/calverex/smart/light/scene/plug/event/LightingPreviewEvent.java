/*
 * Single-method callback that hands a LightingPreviewData to its implementer.
 */
package com.calverex.smart.light.scene.plug.event;

import unnamed.LightingPreviewData;

public interface LightingPreviewEvent {
    void onEvent(LightingPreviewData lightingPreviewData);
}
