package com.calverex.smart.camera.biz.impl;

/**
 * Holds no resource fields. The private constructor blocks instantiation.
 */
public final class R$bool {

    private R$bool() {
    }
}
