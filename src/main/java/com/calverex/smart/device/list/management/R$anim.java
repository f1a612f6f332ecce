package com.calverex.smart.device.list.management;

/**
 * Animation resource id holder; the private constructor prevents instances.
 */
public final class R$anim {

    private R$anim() {}

    public static int anim_2130772102 = 2130772102;
}
