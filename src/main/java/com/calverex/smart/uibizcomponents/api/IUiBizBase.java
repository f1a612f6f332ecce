package com.calverex.smart.uibizcomponents.api;

/** A business component: its configuration is found by its component name. */
public interface IUiBizBase {
    String getComponentName();
}
