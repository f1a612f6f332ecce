package com.calverex.smart.camera.base.pad;

/** A pad page that hands its configurator to its style delegator. */
public interface FakeConfiguratorGetter {
    FakeConfigurator getFakeConfigurator();
}
