package com.calverex.smart.thingmall.api;

/** What a tap on the mall card (or its extra button) does, on the screen it was tapped in. */
public interface IMallClickCallback {
    void onClick(android.content.Context context);
}
