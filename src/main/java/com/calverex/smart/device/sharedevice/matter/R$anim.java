package com.calverex.smart.device.sharedevice.matter;

/**
 * Empty resource table; the private constructor prevents instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
