package com.calverex.stencil.event;

import unnamed.PanelDownloadMessage;

/** Follows the panel downloads' messages on the SDK's event bus. */
public interface PanelDownloadEvent {
    void onEventMainThread(PanelDownloadMessage event);
}
