package com.calverex.smart.commonbiz.api.family;

/**
 * Start-up initialization of the family manager.
 */
public interface IFamilyManagerInitialization {
    void initialize();
}
