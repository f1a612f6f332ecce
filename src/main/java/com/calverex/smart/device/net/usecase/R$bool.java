package com.calverex.smart.device.net.usecase;

/**
 * Resource ID constant. The int must match the ID of the packaged resource.
 */
public final class R$bool {
    public static int netUseCaseEnabled = 2131034438;

    private R$bool() {
    }
}
