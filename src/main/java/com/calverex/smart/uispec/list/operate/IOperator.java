package com.calverex.smart.uispec.list.operate;

/**
 * Work a delegate does on each view holder it creates, such as setting its listeners.
 */
public interface IOperator<VH> {
    void operate(VH holder);
}
