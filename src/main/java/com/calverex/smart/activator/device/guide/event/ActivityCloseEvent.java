/*
 * Listener contract: implementers receive an ActivityCloseModel through onEvent.
 */
package com.calverex.smart.activator.device.guide.event;

import unnamed.ActivityCloseModel;

public interface ActivityCloseEvent {
  void onEvent(ActivityCloseModel model);
}
