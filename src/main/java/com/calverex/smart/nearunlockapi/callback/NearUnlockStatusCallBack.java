package com.calverex.smart.nearunlockapi.callback;

/** The near-unlock status answers of NearUnlockService; no caller names a member. */
public interface NearUnlockStatusCallBack {
}
