package com.calverex.smart.panel.common.api;

/** A panel page that shows the panel's guides: its device and product, and the guides offered for them. */
public interface PanelGuideSupport {
    String provideDeviceId();

    String provideProductId();

    void onPanelPolicyAgreeAvailable(String deviceId, String pid, PanelCommonService.PanelPolicyAuthorize guide);

    void onPanelGuideAvailable(String deviceId, String pid, PanelCommonService.PanelGuider guide);

    void onPanelChildCertificationAvailable(String deviceId, String pid, PanelCommonService.PanelPolicyAuthorize guide);
}
