package com.calverex.smart.group.usecase.callback;

/**
 * The answer to a mesh group's request for a free group local id: the id as four hex digits, or
 * the cloud's error.
 */
public interface IMeshGetEnableGroupCallback {

    void onSuccess(String localId);

    void onFail(String code, String message);
}
