package com.calverex.smart.uibizcomponents.pull;

/**
 * Mipmap ids that are non-final, so they are read at run time.
 */
public final class R$mipmap {
    public static int mipmapResourceOne = 2131755015;
    public static int mipmapResourceTwo = 2131755016;

    private R$mipmap() {
    }
}
