package com.calverex.smart.thingmall.api;

/** What a tap on the mall card (or its extra button) does; no implementation in the tree. */
public interface IMallClickCallback {
}
