package com.calverex.smart.activator.core.kit.bean;

/** Names one running device scan of the activator kit, so that it can be stopped. */
public class ThingActivatorScanKey {
    private final String key;

    public ThingActivatorScanKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
