package com.calverex.smart.camera.base.pad;

/** Told when a pad page switches between its portrait and landscape style without a real rotation. */
public interface FakeConfigurator {
    void fakeConfigurationChanged(boolean isFakeConfig);
}
