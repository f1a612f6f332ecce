package com.calverex.smart.device.list.api;

import androidx.fragment.app.FragmentActivity;

/**
 * Keeps the page the device list runs in, so list actions can open screens from it.
 */
public interface IContextChain {

    void addActivity(FragmentActivity activity);

    /** The page added last, or null when none is. */
    FragmentActivity getActivity();
}
