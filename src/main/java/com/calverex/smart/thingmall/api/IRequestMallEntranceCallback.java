package com.calverex.smart.thingmall.api;

/**
 * Answers whether the mall entrance is offered to the user.
 */
public interface IRequestMallEntranceCallback {
    void onSuccess(boolean show);

    void onError(String errorCode, String errorMsg);
}
