/*
 * Base for bridge components that report themselves as fossil, with an execute hook that by
 * default handles no action and returns false.
 */
package com.calverex.smart.jsbridge.base.component;

import unnamed.BridgeHost;
import unnamed.JSComponent;

/**
 * JS component that is compatible with older components
 */
public abstract class FossilJSComponent extends JSComponent {
    public FossilJSComponent(BridgeHost container) {
        super(container);
    }

    @Override
    public boolean isFossil() {
        return true;
    }

    public boolean execute(String action, String args) {
        return false;
    }
}
