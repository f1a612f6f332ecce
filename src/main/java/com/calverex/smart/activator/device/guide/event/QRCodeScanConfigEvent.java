/*
 * Listener contract: implementers receive a QRCodeScanConfigModel through onEvent.
 */
package com.calverex.smart.activator.device.guide.event;

import unnamed.QRCodeScanConfigModel;

public interface QRCodeScanConfigEvent {
  void onEvent(QRCodeScanConfigModel model);
}
