package com.calverex.smart.scan;

/**
 * Android resource id holder. The field is not final, so callers read it at run time rather than
 * inlining the number.
 */
public final class R$bool {
    public static int boolIdA = 2131034188;

    private R$bool() {
    }
}
