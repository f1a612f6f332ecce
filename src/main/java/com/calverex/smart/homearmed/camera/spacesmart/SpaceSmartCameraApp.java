/*
 * Watches for the home card service's initialized event, fetches that service from ServiceManager
 * by its class name, and registers a lifecycle listener on it. When the observed owner is created,
 * the listener builds a SmartCameraItemViewController and adds it to the service. When the owner
 * is destroyed, the listener removes itself from the service. The spaceHomeCardService field is
 * shared between invokeEvent and the listener, so the listener acts only after that event has
 * arrived and the lookup returned a service. route does nothing.
 */
package com.calverex.smart.homearmed.camera.spacesmart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.space.api.lifewrapper.LifecycleWrapper;
import com.calverex.smart.space.api.service.AbsSpaceHomeCardService;

import unnamed.ServiceManager;
import unnamed.SmartCameraItemViewController;
import unnamed.UrlRouter;

public class SpaceSmartCameraApp extends UrlRouter {
  AbsSpaceHomeCardService spaceHomeCardService;

  LifecycleWrapper lifecycleListener =
          new LifecycleWrapper() {
            // Holds the controller made by the latest onCreate; a later onCreate replaces it with
            // a new one.
            SmartCameraItemViewController cardCallback;

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
              super.onCreate(owner);
              L.i("SpaceSmartCameraApp", " onFragmentOnCreate");
              // The service stays null until invokeEvent has handled the initialized event with a
              // successful lookup.
              if (spaceHomeCardService != null) {
                cardCallback = new SmartCameraItemViewController();
                spaceHomeCardService.addItemViewController(cardCallback);
              }
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
              super.onDestroy(owner);
              L.i("SpaceSmartCameraApp", " onFragmentOnDestroy");
              if (spaceHomeCardService != null) {
                L.i("SpaceSmartCameraApp", "invokeEvent unregisterLifecycleListener");
                spaceHomeCardService.removeLifecycleListener(lifecycleListener);
              }
            }
          };

  @Override
  public void invokeEvent(String eventName, Bundle bundle) {
    // TextUtils.equals returns false for a null eventName, so null events are ignored.
    if (TextUtils.equals("space_home_card_service_initialized", eventName)) {
      L.i(
              "SpaceSmartCameraApp",
              "invokeEvent AbsSpaceHomeCardService.THING_EVENT_SPACE_HOME_CARD_SERVICE_INITIALIZED");
      // Fetched again on every initialized event, and the listener is added again each time; a
      // non-matching service type throws ClassCastException.
      spaceHomeCardService =
              (AbsSpaceHomeCardService)
                      ServiceManager.b().a(AbsSpaceHomeCardService.class.getName());
      if (spaceHomeCardService != null) {
        L.i("SpaceSmartCameraApp", "invokeEvent registerLifecycleListener");
        spaceHomeCardService.addLifecycleListener(lifecycleListener);
      }
    }
  }

  /**
   * Routing requests are accepted and ignored.
   */
  @Override
  public void route(Context context, String s, Bundle bundle, int i) {

  }
}
