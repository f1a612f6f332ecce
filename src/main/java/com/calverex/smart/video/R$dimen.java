package com.calverex.smart.video;

/**
 * Dimension resource IDs; change the resources, not these generated numbers.
 */
public final class R$dimen {
    public static int videoDimenA = 2131165428;
    public static int videoDimenB = 2131165429;

    private R$dimen() {
    }
}
