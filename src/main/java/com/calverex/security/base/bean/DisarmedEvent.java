package com.calverex.security.base.bean;

/** A page registered on the app's event bus that follows the home's arm mode. */
public interface DisarmedEvent {

    void onEventMainThread(DisarmedEventBean disarmedEventBean);
}
