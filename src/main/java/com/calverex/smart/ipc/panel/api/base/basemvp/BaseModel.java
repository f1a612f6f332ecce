package com.calverex.smart.ipc.panel.api.base.basemvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * A camera panel's model: attached to its page's lifecycle by the presenter, ended with the page.
 */
public abstract class BaseModel {
    protected LifecycleOwner owner;

    public void attach(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void onDestroy() {
        owner = null;
    }
}
